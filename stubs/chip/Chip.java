// Stands for Material's Chip with its internal check listeners (j = group delegate, i = own listener) that R8 merged; nothing the app does reaches it.
package chip;

import android.widget.CompoundButton;

public class Chip {
    public j3.h j;
    public CompoundButton.OnCheckedChangeListener i;
}
