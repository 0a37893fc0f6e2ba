/*
 * Picture gallery. onCreate reads the picture list and title from the arguments and creates an
 * ImageSwitchHandler, and a ViewPager built once shows one ImageView per picture through
 * PictureAdapter. Message 1 is posted 3 s after each resume and removed on pause, so automatic
 * paging runs only while the screen is in front. Each ImageView carries its url as a tag, which
 * onClick passes to the zoom fragment.
 */
package com.quamerio.shell.home_page.base.lynx.shop;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quamerio.base.AppsRootFragment;

import java.util.List;

/**
 * The pictures of a shop ("PicArr"), one a page, moving on every 3 s while shown; a picture opens
 * it zoomable.
 */
public class Home_PageLayaoutBaseLynxFragmentShopDetailImage extends AppsRootFragment implements View.OnClickListener {
	ViewPager viewPager;
	/**
	 * The element type is not fixed; the adapter casts each element to a String url.
	 */
	List<?> picList;
	Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		// The arguments must contain PicArr and title.
		picList = (List<?>) getArguments().getSerializable("PicArr");
		handler = new ImageSwitchHandler(this);
		setTitle(getArguments().getString("title"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (viewPager == null) {
			viewPager = new ViewPager(mContext);
			viewPager.setAdapter(new PictureAdapter(this));
		}
		// the view is kept while the screen is covered: it leaves its old parent first
		if (viewPager.getParent() != null) {
			((ViewGroup) viewPager.getParent()).removeView(viewPager);
		}
		return viewPager;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first switch comes 3000 ms after the screen returns to the front.
		handler.sendEmptyMessageDelayed(1, 3000L);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Removing the pending message 1 stops switching while the screen is hidden, and keeps the
		// next resume from starting a second chain.
		handler.removeMessages(1);
	}

	/** A picture, zoomable. */
	@Override
	public void onClick(View v) {
		Bundle args = new Bundle();
		args.putString("imageUrl", (String) v.getTag());
		args.putString("title", getArguments().getString("title"));
		Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom fragment = new Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom();
		fragment.setArguments(args);
		navigationFragment.push(fragment, true);
	}

	/** One page a picture; a tap opens it in the zoom screen. */
	static final class PictureAdapter extends PagerAdapter {
		final Home_PageLayaoutBaseLynxFragmentShopDetailImage gallery;

		PictureAdapter(Home_PageLayaoutBaseLynxFragmentShopDetailImage gallery) {
			this.gallery = gallery;
		}

		@Override
		public int getCount() {
			return gallery.picList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The pages are the ImageViews themselves, just as instantiateItem returns them.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(gallery.mContext);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// onClick reads this url tag to know which picture was tapped.
			imageView.setTag(gallery.picList.get(position));
			imageView.setOnClickListener(gallery);
			ImageLoader.getInstance().displayImage((String) gallery.picList.get(position), imageView);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pages scrolled away are removed, and instantiateItem builds a new view if they come
			// back.
			container.removeView((View) object);
		}
	}
}
