/*
 * Keeps one list of AppsFragment per tab index and an int currentTab that picks the list. Index 0
 * of each list is the tab's root and the last entry is the visible screen. selectTab, pushFragment
 * and popToFragment each build one fragment transaction that detaches or removes the old top and
 * adds or attaches the new one. Each then calls refreshNavigation, which copies the top screen's
 * fields into the title bar views found in onContentChanged. Back presses and the back button pop
 * within the current tab, and results of started activities are routed to a screen by its unique
 * tag.
 */
package com.quamerio.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.chengdoukewaifudao.R;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Hosts the app's screens: one navigation stack per tab, shown one at a time in the content area
 * under a title bar (back button, title, share button). A covered screen is detached, so it is
 * stopped and its view is rebuilt when it comes back.
 */
public class AppsFragmentActivity extends FragmentActivity implements View.OnClickListener {
	public HttpRequest request;
	/** the first tab's root fragment, once it has been shown */
	public AppsRootFragment homePage;

	/**
	 * Indexed by tab. Lists are created on demand in selectTab, so skipped indexes hold empty
	 * lists.
	 */
	private final ArrayList<ArrayList<AppsFragment>> stacks = new ArrayList<ArrayList<AppsFragment>>();
	/**
	 * Stays -1 until the first selectTab. While it is -1 there is no current stack, and
	 * topFragment and GetCurrentFragment return null.
	 */
	private int currentTab = -1;

	private View navigationView;
	private TextView titleView;
	private View backButton;
	private Button shareButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ImageLoader is a process-wide singleton. The check keeps it from being configured again
		// when another activity of this type is created.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// Runs after each setContentView. A layout without the title bar leaves these fields null,
		// and refreshNavigation then returns early.
		navigationView = findViewById(R.id.apps_navigation);
		titleView = (TextView) findViewById(R.id.apps_navigation_title);
		backButton = findViewById(R.id.apps_navigation_back);
		shareButton = (Button) findViewById(R.id.apps_navigation_share);
		// shareButton is assumed to be present whenever backButton is, because its listener is set
		// without a check of its own.
		if (backButton != null) {
			backButton.setOnClickListener(this);
			shareButton.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			popFragment();
		} else if (v == shareButton) {
			// The share tap goes to the listener of whichever screen is on top at the moment of
			// the tap.
			AppsFragment top = topFragment();
			if (top != null && top.shareButtonListener != null) {
				top.shareButtonListener.appsShareBtClickt(shareButton);
			}
		}
	}

	/** The title bar, for screens that add their own buttons to it. */
	public View appsFragmentGetNavigationView() {
		return navigationView;
	}

	/** A tab icon from assets/projectinfo/www/images/icon, or null. */
	public Bitmap initTabButton(String name) {
		try {
			// Any failure, such as a missing file, is logged and gives null. decodeStream also
			// returns null for data it cannot decode.
			InputStream in = getAssets().open("projectinfo/www/images/icon/" + name);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			Log.e("AppsFragmentActivity", "no tab icon " + name);
			return null;
		}
	}

	/** The root fragment of the tab on screen. */
	public AppsFragment GetCurrentFragment() {
		ArrayList<AppsFragment> stack = currentStack();
		// Index 0 is the tab's root, so this returns the root even while other screens are pushed
		// above it.
		return stack == null || stack.isEmpty() ? null : stack.get(0);
	}

	/**
	 * Shows a tab: its stack as it was left, or, the first time, its root fragment created from the
	 * tab's class name. Choosing the tab on screen again changes nothing.
	 */
	protected void selectTab(int index, AppsFragmentInfo info) {
		// Choosing the current tab again returns before any transaction, so it does not pop back
		// to the root.
		if (index == currentTab) {
			return;
		}
		// Grows the list with empty stacks. For example, with 1 stack and index 3, three lists are
		// added so that stacks.get(3) exists.
		while (stacks.size() <= index) {
			stacks.add(new ArrayList<AppsFragment>());
		}
		ArrayList<AppsFragment> stack = stacks.get(index);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// topFragment still reads the old currentTab here, so this detaches the previous tab's
		// visible screen. currentTab changes only after the commit.
		AppsFragment top = topFragment();
		if (top != null) {
			ft.detach(top);
		}
		if (stack.isEmpty()) {
			AppsRootFragment root = createRootFragment(info, index);
			// A root that cannot be created leaves the stack empty. currentTab still moves to this
			// tab, and the next selection of it tries the creation again.
			if (root != null) {
				stack.add(root);
				// The fragment-manager tag is the screen's unique tag.
				ft.add(R.id.apps_fragment_content, root, root.getUniqueTag());
				if (index == 0) {
					homePage = root;
				}
			}
		} else {
			ft.attach(stack.get(stack.size() - 1));
		}
		// commitAllowingStateLoss lets the switch run even after the state has been saved. Such a
		// change can be lost if the activity is recreated.
		ft.commitAllowingStateLoss();
		currentTab = index;
		refreshNavigation();
	}

	private AppsRootFragment createRootFragment(AppsFragmentInfo info, int index) {
		AppsRootFragment root;
		try {
			Class<?> rootClass = Class.forName(info.getClassName());
			try {
				// The (activity, int) constructor is tried first. When the class lacks it, the
				// no-argument constructor is used, and AppsRootFragment's mContext then stays
				// unset.
				root = (AppsRootFragment) rootClass.getConstructor(AppsFragmentActivity.class, int.class)
						.newInstance(this, index);
			} catch (NoSuchMethodException e) {
				root = (AppsRootFragment) rootClass.newInstance();
			}
		} catch (Exception e) {
			Log.e("AppsFragmentActivity", "no screen for tab " + info.getClassName() + ": " + e);
			return null;
		}
		// A subclass constructor may already have set navigationFragment. Otherwise the root
		// becomes its own, and pushNext hands it on to pushed screens.
		if (root.navigationFragment == null) {
			root.navigationFragment = root;
		}
		root.fragmentInfo = info;
		// Uses the same keys that pushMore reads from its bundle, plus "index", so roots and
		// screens opened from More read their tab values alike.
		Bundle bundle = new Bundle();
		bundle.putString("fragment", info.getClassName());
		bundle.putString("customizedTabId", info.getCustomizeTabId());
		bundle.putString("sysTabName", info.getSysTabName());
		bundle.putString("homePage", info.getHomePage());
		bundle.putString("title", info.getTitle());
		bundle.putInt("index", index);
		root.setArguments(bundle);
		return root;
	}

	private ArrayList<AppsFragment> currentStack() {
		// Null for -1 and for any index that selectTab never prepared.
		return currentTab < 0 || currentTab >= stacks.size() ? null : stacks.get(currentTab);
	}

	/** The screen on top of the tab on screen. */
	public AppsFragment topFragment() {
		ArrayList<AppsFragment> stack = currentStack();
		return stack == null || stack.isEmpty() ? null : stack.get(stack.size() - 1);
	}

	/**
	 * Precondition: a tab has been selected, because the new screen is appended to the current
	 * stack. The old top is detached, not removed, so it keeps its place in the list and in the
	 * fragment manager until popToFragment reattaches it.
	 */
	void pushFragment(AppsFragment fragment) {
		ArrayList<AppsFragment> stack = currentStack();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		AppsFragment top = topFragment();
		if (top != null) {
			ft.detach(top);
		}
		ft.add(R.id.apps_fragment_content, fragment, fragment.getUniqueTag());
		ft.commitAllowingStateLoss();
		// Added to the list before refreshNavigation, so the title bar shows the new screen's
		// state and the back button.
		stack.add(fragment);
		refreshNavigation();
	}

	/** Closes the top screen; false when the tab's root is on top. */
	boolean popFragment() {
		ArrayList<AppsFragment> stack = currentStack();
		// A stack holding only the root (size 1) has nothing to pop. onBackPressed then falls back
		// to the default behaviour.
		if (stack == null || stack.size() < 2) {
			return false;
		}
		// Popping one screen keeps entries up to size-2. For example, a stack of 3 keeps indexes 0
		// and 1.
		popToFragment(stack.size() - 2);
		return true;
	}

	void popToFragment(int index) {
		ArrayList<AppsFragment> stack = currentStack();
		// index must leave at least one screen above it. An index of size-1 is the current top, so
		// the call does nothing.
		if (stack == null || index < 0 || index >= stack.size() - 1) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Screens above index leave both the list and the fragment manager, from the top down. For
		// example, size 4 with index 1 removes entries 3 and then 2.
		while (stack.size() > index + 1) {
			ft.remove(stack.remove(stack.size() - 1));
		}
		// The target was detached when a screen was pushed over it, so it is reattached, which
		// rebuilds its view.
		ft.attach(stack.get(index));
		ft.commitAllowingStateLoss();
		refreshNavigation();
	}

	int indexOfFragment(Class<?> fragmentClass) {
		ArrayList<AppsFragment> stack = currentStack();
		for (int i = 0; stack != null && i < stack.size(); i++) {
			// Only an exact class match counts; subclasses do not. The lowest index is returned,
			// which is the match nearest the root.
			if (stack.get(i).getClass() == fragmentClass) {
				return i;
			}
		}
		return -1;
	}

	void activateFragment(AppsFragment fragment) {
		ArrayList<AppsFragment> stack = currentStack();
		// Membership is checked in the current tab's stack only. A screen that lives in another
		// tab's stack is pushed onto this one.
		int index = stack == null ? -1 : stack.indexOf(fragment);
		if (index < 0) {
			pushFragment(fragment);
		} else {
			popToFragment(index);
		}
	}

	/** Shows the top screen's title, title bar and share button. */
	void refreshNavigation() {
		AppsFragment top = topFragment();
		if (navigationView == null || top == null) {
			return;
		}
		// The back button uses INVISIBLE, so it keeps its space in the layout. The bar and the
		// share button use GONE.
		navigationView.setVisibility(top.navigationBarShown ? View.VISIBLE : View.GONE);
		titleView.setText(top.navigationTitle);
		backButton.setVisibility(currentStack().size() > 1 ? View.VISIBLE : View.INVISIBLE);
		shareButton.setVisibility(top.shareButtonShown ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onBackPressed() {
		if (!popFragment()) {
			super.onBackPressed();
		}
	}

	/**
	 * Results of activities that a screen started with request code tag*10+n go to the screen
	 * with that tag, as request code n.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only codes below 65536 are routed. A code with higher bits set goes no further than the
		// superclass call.
		if ((requestCode >> 16) != 0) {
			return;
		}
		// The tag is requestCode/10 and the sub-code is the last digit. For example, screen tag 7
		// starting request 3 uses 73, which gives tag "7" and n 3. Because of the 16-bit limit
		// above, this routing covers tags up to 6553.
		String tag = String.valueOf(requestCode / 10);
		// All tabs are searched, so a covered screen or one in another tab still gets its result.
		// The first match ends the search.
		for (ArrayList<AppsFragment> stack : stacks) {
			for (AppsFragment fragment : stack) {
				if (tag.equals(fragment.getUniqueTag())) {
					fragment.onActivityResult(requestCode % 10, resultCode, data);
					return;
				}
			}
		}
	}
}
