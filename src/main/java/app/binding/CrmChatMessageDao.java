/*
 * View binding for fragment_tab_dialpad: inflate inflates the layout and passes its root to bind,
 * which looks up all twenty-two child views by ID in a fixed order and builds the holder from
 * them. The first ID not found stops the lookup and a NullPointerException names it; a view found
 * with the wrong class fails its cast instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.gartador.sip.R;
import com.gartador.sip.ui.common.widget.MonitoringEditText;

/**
 * Holds the LinearLayout root of the dialpad tab's layout (R.layout.fragment_tab_dialpad) and the
 * views the screen uses. The name is the one the dialpad screen knows it by.
 */
public final class CrmChatMessageDao {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvInfo;

  /**
   * Typed as MonitoringEditText, so the layout's ed_number must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final MonitoringEditText edNumber;

  /**
   * The twelve keys are held as TextView; a Button would also fit, since Button extends TextView.
   */
  @NonNull
  public final TextView key1;

  @NonNull
  public final TextView key2;

  @NonNull
  public final TextView key3;

  @NonNull
  public final TextView key4;

  @NonNull
  public final TextView key5;

  @NonNull
  public final TextView key6;

  @NonNull
  public final TextView key7;

  @NonNull
  public final TextView key8;

  @NonNull
  public final TextView key9;

  /**
   * key0 is listed after key9, and the constructor and bind take the keys in that same order; the
   * three must stay in step when a key is added.
   */
  @NonNull
  public final TextView key0;

  @NonNull
  public final TextView keyStar;

  @NonNull
  public final TextView keyHash;

  /**
   * ivBackspace, ivRegStatus and the two profile images are ImageView, so an ImageButton there
   * still binds but a TextView does not.
   */
  @NonNull
  public final ImageView ivBackspace;

  /**
   * btnSubmit and btnAccounts need Button; a plain TextView with these IDs would pass the TextView
   * checks elsewhere but fail here.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnAccounts;

  @NonNull
  public final ImageView ivRegStatus;

  /**
   * profileAvatar, profileFirstLettersBg and profileFirstLetters are bound last, and each is
   * required like the rest.
   */
  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final ImageView profileFirstLettersBg;

  @NonNull
  public final TextView profileFirstLetters;

  /**
   * Takes all twenty-three views positionally and stores them unchecked; a swapped pair of
   * same-typed arguments, such as key1 and key2, would compile and bind the wrong views.
   */
  public CrmChatMessageDao(@NonNull LinearLayout rootView, @NonNull TextView tvBalance, @NonNull TextView tvInfo, @NonNull MonitoringEditText edNumber, @NonNull TextView key1, @NonNull TextView key2, @NonNull TextView key3, @NonNull TextView key4, @NonNull TextView key5, @NonNull TextView key6, @NonNull TextView key7, @NonNull TextView key8, @NonNull TextView key9, @NonNull TextView key0, @NonNull TextView keyStar, @NonNull TextView keyHash, @NonNull ImageView ivBackspace, @NonNull Button btnSubmit, @NonNull Button btnAccounts, @NonNull ImageView ivRegStatus, @NonNull ImageView profileAvatar, @NonNull ImageView profileFirstLettersBg, @NonNull TextView profileFirstLetters) {
    this.rootView = rootView;
    this.tvBalance = tvBalance;
    this.tvInfo = tvInfo;
    this.edNumber = edNumber;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.key0 = key0;
    this.keyStar = keyStar;
    this.keyHash = keyHash;
    this.ivBackspace = ivBackspace;
    this.btnSubmit = btnSubmit;
    this.btnAccounts = btnAccounts;
    this.ivRegStatus = ivRegStatus;
    this.profileAvatar = profileAvatar;
    this.profileFirstLettersBg = profileFirstLettersBg;
    this.profileFirstLetters = profileFirstLetters;
  }

  /**
   * The LinearLayout root, the same object bind received.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrmChatMessageDao inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the parent's layout params apply; addView then
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tab_dialpad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrmChatMessageDao bind(@NonNull View rootView) {
    // id holds the ID most recently tried, so a break leaves it on the missing view for the
    // message below.
    int id;
    missingId: {
      // The first three lookups cover the two text views and the number field; a layout lacking
      // tv_balance fails before any key is looked up.
      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.ed_number;
      MonitoringEditText edNumber = ViewBindings.findChildViewById(rootView, id);
      if (edNumber == null) {
        break missingId;
      }

      // Keys are looked up 1 to 9, then 0, star and hash; if both key_3 and key_7 are missing, the
      // error names key_3 only.
      id = R.id.key_1;
      TextView key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key_2;
      TextView key2 = ViewBindings.findChildViewById(rootView, id);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.key_3;
      TextView key3 = ViewBindings.findChildViewById(rootView, id);
      if (key3 == null) {
        break missingId;
      }

      id = R.id.key_4;
      TextView key4 = ViewBindings.findChildViewById(rootView, id);
      if (key4 == null) {
        break missingId;
      }

      id = R.id.key_5;
      TextView key5 = ViewBindings.findChildViewById(rootView, id);
      if (key5 == null) {
        break missingId;
      }

      id = R.id.key_6;
      TextView key6 = ViewBindings.findChildViewById(rootView, id);
      if (key6 == null) {
        break missingId;
      }

      id = R.id.key_7;
      TextView key7 = ViewBindings.findChildViewById(rootView, id);
      if (key7 == null) {
        break missingId;
      }

      id = R.id.key_8;
      TextView key8 = ViewBindings.findChildViewById(rootView, id);
      if (key8 == null) {
        break missingId;
      }

      id = R.id.key_9;
      TextView key9 = ViewBindings.findChildViewById(rootView, id);
      if (key9 == null) {
        break missingId;
      }

      id = R.id.key_0;
      TextView key0 = ViewBindings.findChildViewById(rootView, id);
      if (key0 == null) {
        break missingId;
      }

      id = R.id.key_star;
      TextView keyStar = ViewBindings.findChildViewById(rootView, id);
      if (keyStar == null) {
        break missingId;
      }

      id = R.id.key_hash;
      TextView keyHash = ViewBindings.findChildViewById(rootView, id);
      if (keyHash == null) {
        break missingId;
      }

      // findChildViewById returns whatever type the variable asks for, so the class check happens
      // at each assignment, not inside the lookup.
      id = R.id.iv_backspace;
      ImageView ivBackspace = ViewBindings.findChildViewById(rootView, id);
      if (ivBackspace == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_accounts;
      Button btnAccounts = ViewBindings.findChildViewById(rootView, id);
      if (btnAccounts == null) {
        break missingId;
      }

      id = R.id.iv_reg_status;
      ImageView ivRegStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivRegStatus == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profile_first_letters_bg;
      ImageView profileFirstLettersBg = ViewBindings.findChildViewById(rootView, id);
      if (profileFirstLettersBg == null) {
        break missingId;
      }

      id = R.id.profile_first_letters;
      TextView profileFirstLetters = ViewBindings.findChildViewById(rootView, id);
      if (profileFirstLetters == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast to LinearLayout, so a layout
      // with another root type throws ClassCastException.
      return new CrmChatMessageDao((LinearLayout) rootView, tvBalance, tvInfo, edNumber, key1, key2, key3, key4, key5, key6, key7, key8, key9, key0, keyStar, keyHash, ivBackspace, btnSubmit, btnAccounts, ivRegStatus, profileAvatar, profileFirstLettersBg, profileFirstLetters);
    }
    // getResourceName gives the package:id/name form, so a missing iv_reg_status ends the message
    // with :id/iv_reg_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
