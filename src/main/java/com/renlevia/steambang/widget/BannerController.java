/*
 * Builds an endlessly scrolling banner on a ChildViewPager from a list of mixed item beans and
 * navigates to the matching screen when a banner is tapped. setItems stores the list and calls
 * initViews, which inflates one view per item, fills it by the bean's runtime type, draws the dot
 * row and installs BannerAdapter plus this object as page-change and single-touch listener. The
 * adapter reports Integer.MAX_VALUE pages and folds each page index onto the prebuilt views by
 * modulo. startAutoPlay runs a single-thread scheduler that posts the next page index every 4
 * seconds to a Handler, which turns the page. autoPlayPosition is shared between that scheduler
 * thread and the page callbacks under a lock on viewPager, and page events read items without a
 * null check, so setItems must run first.
 */
package com.renlevia.steambang.widget;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.renlevia.steambang.Constants;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.FragmentType;
import com.renlevia.steambang.module.gift.model.GiftListItemBean;
import com.renlevia.steambang.module.gift.view.GiftDetailFragment;
import com.renlevia.steambang.module.news.model.NewsListItemBean;
import com.renlevia.steambang.module.promotion.model.PromotionGameListItemBean;
import com.renlevia.steambang.module.shop.model.ShopListItemBean;
import com.renlevia.steambang.module.stream.model.StreamListItemBean;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.CommonUtils;
import com.renlevia.steambang.utils.ImageLoader;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.Navigator;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BannerController<T> implements ViewPager.OnPageChangeListener ,ChildViewPager.OnSingleTouchListener{  
	
	private RequestManager requestManager;
	private Activity activity;
	private ChildViewPager viewPager;
	private Handler handler;
	private List<T> items;
	/**
	 * One inflated view per item, at the same index as items; the adapter reuses these objects for
	 * every page position instead of creating new ones.
	 */
	private View[] itemViews;
	/**
	 * Rewritten on every scheduler tick; it only carries the target page index to the handler.
	 */
	private Message message;
	private LinearLayout pointContainer;
	/**
	 * Null until the first startAutoPlay with more than one item; after shutdownNow it stays
	 * non-null but shut down, and startAutoPlay then replaces it because a shut-down executor
	 * cannot take new tasks.
	 */
	private ScheduledExecutorService scheduler;
	
	/**
	 * Raw adapter page index last selected, which can grow far beyond items.size(); lookups reduce
	 * it modulo the item count.
	 */
	private int currentPosition;
	/**
	 * Page index the scheduler increments before each move; read and written under the viewPager
	 * lock because the scheduler thread and page callbacks both touch it.
	 */
	private int autoPlayPosition = 0;
	
	/**
	 * 初始化轮播窗口的类
	 * @param activity
	 * @param requestManager 加载图片所用的请求管理器
	 * @param viewPager 要加载轮播的viewPager
	 * @param ll_point_container 显示引导点的容器
	 */
	public BannerController(Activity activity, RequestManager requestManager, ChildViewPager viewPager, LinearLayout ll_point_container) {
		this.activity = activity;
		this.requestManager = requestManager;
		this.viewPager = viewPager;
		this.pointContainer = ll_point_container;
	}
	
	/**
	 * Each call rebuilds every item view, the dot row and the adapter from the new list.
	 */
	public void setItems(List<T> list) {
		this.items = list;
		initViews();
	}

	public List<T> getItems() {
		return items;
	}

	private void initViews() {
		
		// 自动轮播时切换到消息中指定的页
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				viewPager.setKeepScreenOn(false);
				viewPager.setCurrentItem(msg.arg1);
			}
		};
		
		// An empty list yields an empty array, and the adapter then returns null for every page.
		itemViews = new View[items.size()];
		ImageView imageView;
		TextView tv_header_rating;
		LinearLayout ll_header_point_container_placeholder;
		TextView tv_header_date;
		RelativeLayout rl_header_price_container;
		TextView tv_header_discount;
		TextView tv_header_price;
		TextView tv_header_promotion_title;
		TextView tv_header_news_title;
		TextView tv_header_tmall_price;
		for (int i = 0; i < itemViews.length; i++) {
			itemViews[i] = LayoutInflater.from(activity).inflate(R.layout.item_header_view, null);
			imageView = (ImageView) itemViews[i].findViewById(R.id.iv_header_view);
			tv_header_rating = (TextView) itemViews[i].findViewById(R.id.tv_header_rating);
			ll_header_point_container_placeholder = (LinearLayout) itemViews[i].findViewById(R.id.ll_header_point_container_placeholder);
			// Each item view carries its own row of unselected dots, one per item; the highlighted
			// row lives in pointContainer and is rebuilt by updatePointIndicator.
			initPointIndicator(ll_header_point_container_placeholder);
			tv_header_date = (TextView) itemViews[i].findViewById(R.id.tv_header_date);
			rl_header_price_container = (RelativeLayout) itemViews[i].findViewById(R.id.rl_header_price_container);
			tv_header_discount = (TextView) itemViews[i].findViewById(R.id.tv_header_discount);
			tv_header_price = (TextView) itemViews[i].findViewById(R.id.tv_header_price);
			tv_header_promotion_title = (TextView) itemViews[i].findViewById(R.id.tv_header_promotion_title);
			tv_header_news_title = (TextView) itemViews[i].findViewById(R.id.tv_header_news_title);
			tv_header_tmall_price = (TextView) itemViews[i].findViewById(R.id.tv_header_tmall_price);
			// Branches on the bean's runtime type and sets the visibility of the optional views
			// for that type. A bean of another type, or a promotion whose type is neither 0 nor 1,
			// keeps the layout's defaults and loads no image.
			if (items.get(i) instanceof PromotionGameListItemBean) {
				// Promotion type 0 reads the game from getSteamgame(); type 1 reads the bundle
				// from getSteambundle().
				if (((PromotionGameListItemBean) items.get(i)).getPromotion_type() == 0) {
					tv_header_date.setVisibility(View.VISIBLE);
					rl_header_price_container.setVisibility(View.VISIBLE);
					tv_header_promotion_title.setVisibility(View.VISIBLE);
					tv_header_news_title.setVisibility(View.GONE);
					tv_header_tmall_price.setVisibility(View.GONE);
					ImageLoader.loadImage(requestManager, ((PromotionGameListItemBean) items.get(i)).getSteamgame().getThumbnail(), imageView, 1);
					// A rating of 0 hides the label; otherwise 87 is shown as "87%".
					if (((PromotionGameListItemBean) items.get(i)).getSteamgame().getTotally_rating() == 0) {
						tv_header_rating.setVisibility(View.GONE);
					} else {
						tv_header_rating.setVisibility(View.VISIBLE);
						tv_header_rating.setText(((PromotionGameListItemBean) items.get(i)).getSteamgame().getTotally_rating() + "%");
					}
					tv_header_date.setText(CommonUtils.formatRemainingUntilEnd(((PromotionGameListItemBean) items.get(i)).getEnd_datetime()));
					// A discount of 0 hides the label; a discount of 30 is shown as "-30%".
					if (((PromotionGameListItemBean) items.get(i)).getSteamgame().getDiscount() == 0) {
						tv_header_discount.setVisibility(View.GONE);
					} else {
						tv_header_discount.setVisibility(View.VISIBLE);
						tv_header_discount.setText("-" + ((PromotionGameListItemBean) items.get(i)).getSteamgame().getDiscount() + "%");
					}
					// A current price of 0 shows the free string; otherwise the price follows the
					// money_mark string, e.g. 25 becomes money_mark plus "25".
					if (((PromotionGameListItemBean) items.get(i)).getSteamgame().getCurrent_price() == 0) {
						tv_header_price.setText(BaseApplication.getInstance().getString(R.string.free));
					} else {
						tv_header_price.setText(BaseApplication.getInstance().getString(R.string.money_mark) + ((PromotionGameListItemBean) items.get(i)).getSteamgame().getCurrent_price());
					}
					// Uses the Chinese name only when the KEY_DISPLAY_CHINESE_NAME setting
					// (default true) is on and the name is non-empty; otherwise it falls back to
					// appname.
					if (BaseApplication.get("KEY_DISPLAY_CHINESE_NAME", true) && !TextUtils.isEmpty(((PromotionGameListItemBean) items.get(i)).getSteamgame().getChinese_appname())) {
						tv_header_promotion_title.setText(((PromotionGameListItemBean) items.get(i)).getSteamgame().getChinese_appname());
					} else {
						tv_header_promotion_title.setText(((PromotionGameListItemBean) items.get(i)).getSteamgame().getAppname());
					}
				} else if (((PromotionGameListItemBean) items.get(i)).getPromotion_type() == 1) {
					tv_header_rating.setVisibility(View.GONE);
					tv_header_date.setVisibility(View.VISIBLE);
					rl_header_price_container.setVisibility(View.VISIBLE);
					tv_header_promotion_title.setVisibility(View.VISIBLE);
					tv_header_news_title.setVisibility(View.GONE);
					tv_header_tmall_price.setVisibility(View.GONE);
					ImageLoader.loadImage(requestManager, ((PromotionGameListItemBean) items.get(i)).getSteambundle().getThumbnail(), imageView, 1);
					tv_header_date.setText(CommonUtils.formatRemainingUntilEnd(((PromotionGameListItemBean) items.get(i)).getEnd_datetime()));
					if (((PromotionGameListItemBean) items.get(i)).getSteambundle().getDiscount() == 0) {
						tv_header_discount.setVisibility(View.GONE);
					} else {
						tv_header_discount.setVisibility(View.VISIBLE);
						tv_header_discount.setText("-" + ((PromotionGameListItemBean) items.get(i)).getSteambundle().getDiscount() + "%");
					}
					if (((PromotionGameListItemBean) items.get(i)).getSteambundle().getCurrent_price() == 0) {
						tv_header_price.setText(BaseApplication.getInstance().getString(R.string.free));
					} else {
						tv_header_price.setText(BaseApplication.getInstance().getString(R.string.money_mark) + ((PromotionGameListItemBean) items.get(i)).getSteambundle().getCurrent_price());
					}
					// Bundle titles are the appname followed by " 礼包"; the Chinese-name setting is
					// not consulted for bundles.
					tv_header_promotion_title.setText(((PromotionGameListItemBean) items.get(i)).getSteambundle().getAppname() + " 礼包");
				}
			} else if (items.get(i) instanceof NewsListItemBean) {
				tv_header_rating.setVisibility(View.GONE);
				tv_header_date.setVisibility(View.GONE);
				rl_header_price_container.setVisibility(View.GONE);
				tv_header_promotion_title.setVisibility(View.GONE);
				tv_header_news_title.setVisibility(View.VISIBLE);
				tv_header_tmall_price.setVisibility(View.GONE);
				ImageLoader.loadImage(requestManager, ((NewsListItemBean) items.get(i)).getImage_url(), imageView, 1);
				tv_header_news_title.setText(((NewsListItemBean) items.get(i)).getTitle());
			} else if (items.get(i) instanceof GiftListItemBean) {
				tv_header_rating.setVisibility(View.GONE);
				tv_header_date.setVisibility(View.VISIBLE);
				rl_header_price_container.setVisibility(View.GONE);
				tv_header_promotion_title.setVisibility(View.VISIBLE);
				tv_header_news_title.setVisibility(View.GONE);
				tv_header_tmall_price.setVisibility(View.GONE);
				// Gift type 0 shows the linked game's image and name. Any other type loads an
				// empty URL with mode 11 and shows a fixed title. Both show the join count
				// formatted into gift_partake, then " | " and the time left until the draw.
				if (((GiftListItemBean) items.get(i)).getGiftgame_type() == 0) {
					ImageLoader.loadImage(requestManager, ((GiftListItemBean) items.get(i)).getSteamgame().getThumbnail(), imageView, 1);
					if (BaseApplication.get("KEY_DISPLAY_CHINESE_NAME", true) && !TextUtils.isEmpty(((GiftListItemBean) items.get(i)).getSteamgame().getChinese_appname())) {
						tv_header_promotion_title.setText(((GiftListItemBean) items.get(i)).getSteamgame().getChinese_appname());
					} else {
						tv_header_promotion_title.setText(((GiftListItemBean) items.get(i)).getSteamgame().getAppname());
					}
					tv_header_date.setText(String.format(BaseApplication.getInstance().getString(R.string.gift_partake), ((GiftListItemBean) items.get(i)).getJoin_user_count())
							+ " | " + CommonUtils.formatRemainingUntilDraw(((GiftListItemBean) items.get(i)).getDeadline()));
				} else {
					ImageLoader.loadImage(requestManager, "", imageView, 11);
					tv_header_promotion_title.setText(BaseApplication.getInstance().getString(R.string.gift_plus_one));
					tv_header_date.setText(String.format(BaseApplication.getInstance().getString(R.string.gift_partake), ((GiftListItemBean) items.get(i)).getJoin_user_count())
							+ " | " + CommonUtils.formatRemainingUntilDraw(((GiftListItemBean) items.get(i)).getDeadline()));
				}
			} else if (items.get(i) instanceof StreamListItemBean) {
				// Stream items reuse the news title view to show the live room name.
				tv_header_rating.setVisibility(View.GONE);
				tv_header_date.setVisibility(View.GONE);
				rl_header_price_container.setVisibility(View.GONE);
				tv_header_promotion_title.setVisibility(View.GONE);
				tv_header_news_title.setVisibility(View.VISIBLE);
				tv_header_tmall_price.setVisibility(View.GONE);
				
				ImageLoader.loadImage(requestManager, ((StreamListItemBean) items.get(i)).getLive_thumbnail(), imageView, 1);
				tv_header_news_title.setText(((StreamListItemBean) items.get(i)).getLiveroom_name());
			} else if (items.get(i) instanceof ShopListItemBean) {
				// Shop items show only the price label, built as money_mark + price + "起".
				tv_header_rating.setVisibility(View.GONE);
				tv_header_date.setVisibility(View.GONE);
				rl_header_price_container.setVisibility(View.GONE);
				tv_header_promotion_title.setVisibility(View.GONE);
				tv_header_news_title.setVisibility(View.GONE);
				tv_header_tmall_price.setVisibility(View.VISIBLE);
				
				ImageLoader.loadImage(requestManager, ((ShopListItemBean) items.get(i)).getImage_url(), imageView, 12);
				tv_header_tmall_price.setText(BaseApplication.getInstance().getString(R.string.money_mark) + ((ShopListItemBean) items.get(i)).getPrice() + "起");
			}
		}
		
		
		// 引导点事件更新初始化
		if (items.size() > 0) {
			updatePointIndicator(0);
		}
		
        // Set only after itemViews is filled, because instantiateItem reads that array.
        viewPager.setAdapter(new BannerAdapter()); 
        viewPager.setOnSingleTouchListener(this);
        viewPager.setOnPageChangeListener(this);
	}
	
	/**
	 * viewPager的动态加载适配器
	 *
	 */
	public class BannerAdapter extends PagerAdapter {  

		@Override  
		public int getCount() {  
			// An effectively unbounded page count, so swiping forward never reaches an end;
			// instantiateItem maps each index back onto the item views.
			return Integer.MAX_VALUE;  
		}  
		
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) { 
			// The page key is the view itself, because instantiateItem returns the view.
			return arg0 == arg1;  
		}
		
		/**
		 * Views are left attached here. instantiateItem instead detaches a view from its old
		 * parent before adding it, since one view object backs many page positions and a View can
		 * have only one parent.
		 */
		@Override  
		public void destroyItem(ViewGroup container, int position, Object object) {  
			
		}  

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			if (itemViews.length > 0) {
				// Maps the page index to an item, e.g. position 7 with 3 items gives view 1.
				int i = position % itemViews.length;
				// Folds a negative remainder into range, e.g. -1 with 3 items becomes 2.
				if (i < 0) {
					i = i + itemViews.length;
				}
				final int finalPosition = i;
				
				View view = itemViews[i];
				// addView throws if the child already has a parent, so a view still held for
				// another position is removed first.
				ViewParent vp = view.getParent();
				if (vp!=null){
					ViewGroup parent = (ViewGroup)vp;
					parent.removeView(view);
				}
				
				// Replaces the view's click listener on every instantiation. It only acts when the
				// list holds exactly one item, so the index is always 0. It looks up the item via
				// currentPosition, and finalPosition is used only in the log. Promotion and news
				// clicks also send a MobclickAgent analytics event before navigating.
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Logger.logDebug("onClick", "position=" + finalPosition);
						if (items.size() == 1) {
							if (items.get(currentPosition % itemViews.length) instanceof PromotionGameListItemBean) {
								PromotionGameListItemBean bean = (PromotionGameListItemBean) items.get(currentPosition % itemViews.length);
								if (bean.getPromotion_type() == 0) {
									MobclickAgent.onEvent(activity, Constants.EVENT_PROMOTION_BANNER_CLICK, bean.getSteamgame().getAppname());
									Navigator.startGameDetail(activity, bean.getSteamgame().getAppid(), bean.getPromotion_type());
								} else {
									MobclickAgent.onEvent(activity, Constants.EVENT_PROMOTION_BANNER_CLICK, bean.getSteambundle().getAppname());
									Navigator.startGameDetail(activity, bean.getSteambundle().getAppid(), bean.getPromotion_type());
								}
							} else if (items.get(currentPosition % itemViews.length) instanceof NewsListItemBean) {
								NewsListItemBean bean = (NewsListItemBean) items.get(currentPosition % itemViews.length);
								MobclickAgent.onEvent(activity, Constants.EVENT_NEWS_BANNER_CLICK, bean.getTitle());
								Navigator.openArticleDetail(activity, bean.getId());
							} else if (items.get(currentPosition % itemViews.length) instanceof GiftListItemBean) {
								GiftListItemBean bean = (GiftListItemBean) items.get(currentPosition % itemViews.length);
								Bundle giftBundle = new Bundle();
								giftBundle.putInt(GiftDetailFragment.giftIdKey, bean.getId());
								Navigator.startSimpleBackPage(activity, FragmentType.GIFT_DETAIL, giftBundle);
							} else if (items.get(currentPosition % itemViews.length) instanceof StreamListItemBean) {
								StreamListItemBean bean = (StreamListItemBean) items.get(currentPosition % itemViews.length);
								Navigator.openWebView(activity, "", bean.getSource_url());
							} else if (items.get(currentPosition % itemViews.length) instanceof ShopListItemBean) {
								ShopListItemBean bean = (ShopListItemBean) items.get(currentPosition % itemViews.length);
								Navigator.openWebView(activity, bean.getName(), bean.getTmall_url());
							}
						}
					}
				}); 
				
				// The same view is returned as the page key checked by isViewFromObject.
				container.addView(view);
				return view;
			}else{
				// No items means no page view at all.
				return null;
			}
		}

	}
	
	/**
	 * bannerView开启自动轮播
	 */
	public void startAutoPlay(boolean isRefresh) {
		// A refresh resets both counters to 0, so the next tick targets page 1. The pager itself
		// is not moved here.
		if (isRefresh) {
			synchronized (viewPager) {
				autoPlayPosition = 0;
			}
			currentPosition = 0;
		}
		
		// Zero or one item never auto-plays.
		if (items == null || items.size() <= 1) {
			return;
		}
		// Schedules only when no executor exists or the last one was shut down, so calling this
		// while a scheduler runs adds no second task.
		if (scheduler == null) {
			scheduler = Executors.newSingleThreadScheduledExecutor();
			// The first tick comes 4 seconds after scheduling, then 4 seconds after each tick.
			// Each tick pre-increments autoPlayPosition under the viewPager lock, e.g. 5 becomes
			// 6, and sends it to the handler.
			scheduler.scheduleWithFixedDelay(new Runnable() {
				@Override
				public void run() {
					synchronized (viewPager) {
						message = new Message();
						message.arg1 = ++autoPlayPosition;
						handler.sendMessage(message);
					}
				}
			}, 4, 4, TimeUnit.SECONDS);
		} else if (scheduler.isShutdown()) {
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleWithFixedDelay(new Runnable() {
				@Override
				public void run() {
					synchronized (viewPager) {
						message = new Message();
						message.arg1 = ++autoPlayPosition;
						handler.sendMessage(message);
					}
				}
			}, 4, 4, TimeUnit.SECONDS);
		}
	}
	
	/**
	 * bannerView停止自动轮播
	 */
	public void stopAutoPlay() {
		// Cancels the ticking task. The executor stays non-null, so startAutoPlay later builds a
		// fresh one.
		if (scheduler != null && !scheduler.isShutdown()) {
			scheduler.shutdownNow();
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		// Per ViewPager, 1 is dragging and 2 is settling; ticks stop while the page moves. Because
		// an automatic page change also passes through settling, the 4-second wait starts again
		// after every page change.
		if (arg0 == 2 || arg0 == 1) {
			if (scheduler != null && !scheduler.isShutdown()) {
				scheduler.shutdownNow();
			}
		} else {
			// Back to idle restarts auto-play without resetting the counters; a single item
			// instead just stops any running scheduler.
			if (items.size() > 1) {
				startAutoPlay(false);
			} else if (scheduler != null && !scheduler.isShutdown()) {
				scheduler.shutdownNow();
			}
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// With one item the page index, counter and dots are left unchanged.
		if (items.size() > 1) {
			currentPosition = position;
			synchronized (viewPager) {
				// Moves the auto-play counter to the page now shown, so after a manual swipe to
				// page 12 the next tick goes to 13 rather than back to where the timer was.
				autoPlayPosition = viewPager.getCurrentItem();
			}
			if(itemViews.length > 0){
				updatePointIndicator(position);
			}
		}
	}

	/**
	 * Rebuilds the whole dot row on each call, with 5dp left margin and 20dp height. The selected
	 * dot is position modulo the item count, e.g. position 7 with 3 items selects dot 1. Callers
	 * only reach it with a non-empty list, so the modulo never divides by zero.
	 */
	private void updatePointIndicator(int position) {
		pointContainer.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			ImageView imageView = new ImageView(activity);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(AppUtils.dpToPx(activity, 5), 0, 0, 0);
			lp.height = AppUtils.dpToPx(activity, 20);
			imageView.setLayoutParams(lp);
			
			if (i == position % items.size()) {
				imageView.setImageResource(R.drawable.viewpager_point_selected);
			} else {
				imageView.setImageResource(R.drawable.viewpager_point_normal);
			}
			pointContainer.addView(imageView);
		}
	}
	
	/**
	 * Fills an item view's own placeholder with one unselected dot per item, sized like the dots
	 * in updatePointIndicator.
	 */
	private void initPointIndicator(LinearLayout linearLayout) {
		linearLayout.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			ImageView imageView = new ImageView(activity);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(AppUtils.dpToPx(activity, 5), 0, 0, 0);
			lp.height = AppUtils.dpToPx(activity, 20);
			imageView.setLayoutParams(lp);
			
			//默认都设置为未选中状态
			imageView.setImageResource(R.drawable.viewpager_point_normal);
			linearLayout.addView(imageView);
		}
	}

	/**
	 * Single-touch callback from ChildViewPager. It navigates to the item at currentPosition
	 * modulo the view count and, unlike the click listener, sends no analytics event. The empty
	 * check avoids a modulo by zero.
	 */
	@Override
	public void onBannerClick() {
		if (items.size() == 0) {
			return;
		}
		if (items.get(currentPosition % itemViews.length) instanceof PromotionGameListItemBean) {
			PromotionGameListItemBean bean = (PromotionGameListItemBean) items.get(currentPosition % itemViews.length);
			if (bean.getPromotion_type() == 0) {
				Navigator.startGameDetail(activity, bean.getSteamgame().getAppid(), bean.getPromotion_type());
			} else {
				Navigator.startGameDetail(activity, bean.getSteambundle().getAppid(), bean.getPromotion_type());
			}
		} else if (items.get(currentPosition % itemViews.length) instanceof NewsListItemBean) {
			NewsListItemBean bean = (NewsListItemBean) items.get(currentPosition % itemViews.length);
			Navigator.openArticleDetail(activity, bean.getId());
		} else if (items.get(currentPosition % itemViews.length) instanceof GiftListItemBean) {
			GiftListItemBean bean = (GiftListItemBean) items.get(currentPosition % itemViews.length);
			Bundle giftBundle = new Bundle();
			giftBundle.putInt(GiftDetailFragment.giftIdKey, bean.getId());
			Navigator.startSimpleBackPage(activity, FragmentType.GIFT_DETAIL, giftBundle);
		} else if (items.get(currentPosition % itemViews.length) instanceof GiftListItemBean) {
			GiftListItemBean bean = (GiftListItemBean) items.get(currentPosition % itemViews.length);
			Bundle giftBundle = new Bundle();
			giftBundle.putInt(GiftDetailFragment.giftIdKey, bean.getId());
			Navigator.startSimpleBackPage(activity, FragmentType.GIFT_DETAIL, giftBundle);
		} else if (items.get(currentPosition % itemViews.length) instanceof StreamListItemBean) {
			StreamListItemBean bean = (StreamListItemBean) items.get(currentPosition % itemViews.length);
			Navigator.openWebView(activity, "", bean.getSource_url());
		} else if (items.get(currentPosition % itemViews.length) instanceof ShopListItemBean) {
			ShopListItemBean bean = (ShopListItemBean) items.get(currentPosition % itemViews.length);
			Navigator.openWebView(activity, bean.getName(), bean.getTmall_url());
		}
	}  
}
