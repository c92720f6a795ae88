/*
 * Runnable that shows the plain keyboard for one named web-page input. It follows the masked
 * shower, except that the keyboard gets setIsChange(false) instead of being made hashable, and a
 * PlainEchoWatcher reports the real text. The first run for a key name builds the keyboard and an
 * off-screen EditText, binds them, and caches both in kybMap and edtMap; later runs reuse them. It
 * adds and changes views, so it must run on the UI thread.
 */
package keyboard.bridge;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ccb.js.CcbAndroidJsInterface;
import com.ccb.keyboard.Keyboard;

import galrebex.log.GalrebexLog;
import keyboard.ui.KeyboardFactory;

public class PlainKeyboardShower implements Runnable
  {
    public final CcbAndroidJsInterface jsInterface;
    public final String keyName;
    public final int inputLength;
    public final int kbType;

    public PlainKeyboardShower(final CcbAndroidJsInterface jsInterface, final String keyName, final int inputLength,
        final int kbType)
    {
      this.jsInterface = jsInterface;
      this.keyName = keyName;
      this.inputLength = inputLength;
      this.kbType = kbType;
    }

    @Override
    public void run()
    {
      Keyboard kyb = (Keyboard) this.jsInterface.kybMap.get(this.keyName);
      GalrebexLog.info("?kyb is: " + (kyb == null ? "null" : " not null"));
      GalrebexLog.info(kyb == null ? "kyb is null" : "kyb is not null");
      if (kyb == null)
      {
        GalrebexLog.info("initialize kyb");
        kyb = (Keyboard) KeyboardFactory.create(this.jsInterface.context, this.jsInterface.si);
        GalrebexLog.info("initialize kyb finished");
        EditText edt = new EditText(this.jsInterface.context);
        GalrebexLog.info("initialize kyb edt object finished");
        LinearLayout linearLayoutWithEditText = new LinearLayout(this.jsInterface.context);
        // A 1x1 invisible layout keeps the EditText in the view tree while out of sight. It is
        // added at index 0 of the activity layout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(1, 1);
        linearLayoutWithEditText.setOrientation(LinearLayout.VERTICAL);
        linearLayoutWithEditText.setVisibility(View.INVISIBLE);
        linearLayoutWithEditText.setLayoutParams(layoutParams);
        linearLayoutWithEditText.addView(edt);
        GalrebexLog.info("new linearLayoutWithEditText finish");
        this.jsInterface.activityLayout.addView(linearLayoutWithEditText, 0);
        GalrebexLog.info("add view finish");
        kyb.setIsChange(false);
        kyb.bind(edt);
        GalrebexLog.info("kyb bind edt finish");
        edt.addTextChangedListener(new PlainEchoWatcher(this));
        GalrebexLog.info("finish initialize kyb");
        this.jsInterface.kybMap.put(this.keyName, kyb);
        this.jsInterface.edtMap.put(this.keyName, edt);
      }
      // Fetched from edtMap even on the first run. A cached keyboard with no EditText for the name
      // stops here without showing anything.
      EditText edt = (EditText) this.jsInterface.edtMap.get(this.keyName);
      if (edt == null)
      {
        GalrebexLog.info("edt is null, and return");
        return;
      }
      GalrebexLog.info("show keyboard");
      kyb.setInputLength(this.inputLength);
      kyb.setKbType(this.kbType);
      // Emptying the text fires PlainEchoWatcher, so the page receives an empty value before new
      // typing.
      edt.setText("");
      edt.bringToFront();
      edt.setFocusable(true);
      edt.requestFocus();
    }
  }
