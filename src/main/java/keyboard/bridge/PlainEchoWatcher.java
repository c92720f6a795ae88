/*
 * Text watcher for the plain keyboard's hidden EditText. After every change it sends the whole
 * current text to the web page, escaped so it can sit inside a single-quoted JavaScript string.
 */
package keyboard.bridge;

import android.text.Editable;
import android.text.TextWatcher;

import galrebex.log.GalrebexLog;

public class PlainEchoWatcher implements TextWatcher
  {
    public final PlainKeyboardShower plainShower;

    public PlainEchoWatcher(PlainKeyboardShower plainShower)
    {
      this.plainShower = plainShower;
    }

    @Override
    public void afterTextChanged(final Editable s)
    {
      GalrebexLog.info("text length: " + s.length());
      String inputString = s.toString();

      // 转义后再拼入 JavaScript 字符串字面量
      String escapedInput = escapeJsString(inputString);
      this.plainShower.jsInterface.webView
      .loadUrl("javascript:setInputCallBack('" + this.plainShower.keyName + "','" + escapedInput + "')");
    }

    /**
     * Keeps ASCII letters and digits and writes every other char as a backslash, the letter u and
     * four lowercase hex digits. Quotes, backslashes and line breaks therefore cannot end the
     * literal: an apostrophe, code 0x27, becomes backslash u 0027. Characters beyond one char
     * become two escaped surrogates, which JavaScript joins back.
     */
    private static String escapeJsString(String value)
    {
      StringBuilder sb = new StringBuilder(value.length());
      for (int i = 0; i < value.length(); i++)
      {
        char c = value.charAt(i);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9'))
        {
          sb.append(c);
        }
        else
        {
          sb.append(String.format("\\u%04x", (int) c));
        }
      }
      return sb.toString();
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
    {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
    {
    }
  }
