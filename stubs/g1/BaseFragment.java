// Stands for androidx.fragment.app.Fragment under another name; g1.v_2 does the work.
package g1;

public class BaseFragment extends v_2 {
}
