/*
 * Image button that remembers the visibility last requested through setVisibility, so callers can
 * change what is shown while keeping the requested value.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public abstract class UserVisibleImageButton extends ImageButton {
    public UserVisibleImageButton(Context context, AttributeSet attributes, int styleAttr) {
        super(context, attributes, styleAttr);
        
        userSetVisibility = getVisibility();
    }
    
    /**
     * Passing false changes only the shown visibility and leaves getUserSetVisibility as it was.
     */
    public final void setVisibilityInternal(int visibility, boolean updateUserSet) {
        super.setVisibility(visibility);
        
        if (updateUserSet) {
            userSetVisibility = visibility;
        }
    }
    
    public final int getUserSetVisibility() {
        return userSetVisibility;
    }
    
    @Override
    public void setVisibility(int visibility) {
        setVisibilityInternal(visibility, true);
    }
    
    public int userSetVisibility;
}
