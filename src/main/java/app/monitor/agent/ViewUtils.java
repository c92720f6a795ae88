/*
 * Finds the nearest view, starting with the given view itself, that is an instance of any class in
 * a static list. The list always holds AbsSpinner, AbsListView and TabHost. RecyclerView and
 * Toolbar are added at class initialization only when Class.forName can load them.
 * findCompatibleParent hands the list to a recursive upward walk through getParent, which returns
 * the first match or null.
 */
package app.monitor.agent;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.TabHost;
import android.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

public class ViewUtils {
	public static List<Class<?>> viewClasses = new ArrayList();

	static {
		viewClasses.add(AbsSpinner.class);
		viewClasses.add(AbsListView.class);
		viewClasses.add(TabHost.class);
		try {
			// Probing by name first means a missing support library only leaves RecyclerView out
			// of the list instead of failing class initialization.
			Class.forName("android.support.v7.widget.RecyclerView");
			viewClasses.add(RecyclerView.class);
		} catch (ClassNotFoundException localClassNotFoundException) {
		}
		try {
			Class.forName("android.widget.Toolbar");
			viewClasses.add(Toolbar.class);
		} catch (ClassNotFoundException localClassNotFoundException) {
		}
	}

	public static View findCompatibleParent(View view) {
		if (view == null)
			return null;
		View parent = findMatchingAncestor(view, viewClasses);
		return parent;
	}

	public static synchronized View findMatchingAncestor(View view, List<Class<?>> viewClasses) {
		if (view == null)
			return null;
		// Checks the view before its parents, so a view that matches is returned as itself.
		if (isInstanceOfAny(view, viewClasses))
			return view;
		ViewParent parent = view.getParent();
		// A parent that is not a View, such as the root of a window's hierarchy, ends the walk
		// with null.
		if ((parent instanceof View)) {
			View parentView = (View) parent;
			if (view != null) {
				return findMatchingAncestor(parentView, viewClasses);
			}
		}
		return null;
	}

	public static boolean isInstanceOfAny(View view, List<Class<?>> viewClasses) {
		for (Class<?> clazz : viewClasses) {
			// isInstance also matches subclasses, so for example a ListView matches the
			// AbsListView entry.
			if (clazz.isInstance(view))
				return true;
		}
		return false;
	}


}
