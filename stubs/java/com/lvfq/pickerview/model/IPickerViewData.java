/** Stand-in for the option picker library's item interface: the text an item shows in a wheel (see README). */
package com.lvfq.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
