/*
 * Turns off shift mode on a BottomNavigationView's menu view and on every item in it. The
 * menu-level flag is private, so it is written through reflection, while each item has its own
 * setter.
 */
package se.fenvifen.gbg.stafettvarvet.utils;

import android.annotation.SuppressLint;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

import java.lang.reflect.Field;

import timber.log.Timber;

public abstract class BottomNavigationViewHelper {
    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView view) {
        // The menu view is taken to be the first child; a child of another type makes this cast
        // throw.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);

        try {
            // Disable shift mode on the menu view through reflection
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);

            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);

                // set shifting mode false for every item
                item.setShiftingMode(false);
                // Reapplies the item's current checked state after its mode has changed.
                item.setChecked(item.getItemData().isChecked());
            }
        }
        catch (NoSuchFieldException e) {
            // The item loop sits inside the same try, so if the field is missing or cannot be
            // written, no item is changed and only an error is logged.
            Timber.e("Unable to get shift mode field");
        }
        catch (IllegalAccessException e) {
            Timber.e("Unable to change value of shift mode");
        }
    }
}
