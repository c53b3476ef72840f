// Stands for androidx.fragment.app.Fragment under another name; g1.v_2 does the work.
package fragment;

public class BaseFragment extends g1.v_2 {
}
