/*
 * Shows one order's details: it posts the order id to the detail endpoint, parses the reply into
 * an OrderDetailBean, fills the header views and binds the products to a list that can be
 * collapsed to one product or expanded to all. The same HttpRequestListener callbacks receive both
 * the detail reply and the reply to a cancel request, which posts status 5 to the status-update
 * endpoint, and the two are told apart by URL. The adapter is built once around visibleList and
 * later fed that same list after it is changed, while allProducts holds every product of the
 * latest reply. The header also lets the user open a logistics web page, cancel the order after
 * confirming, or start a payment whose reply goes to a separate callback.
 */
package com.quamerio.base.lynx.order;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.VZHBWebView;
import com.quamerio.base.config.AppSettings;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ResourceUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.views.AppsEmptyView;
import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.LoadingCancelListener;
import com.quamerio.base.views.LoadingDialog;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsProjectInfo;
import com.quamerio.base.vo.OrderDetailBean;
import com.quamerio.base.vo.OrderDetailListBean;
import com.quamerio.chengdoukewaifudao.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class LynxProductListLayout1OrderDatailFragment extends AppsNormalFragment
		implements View.OnClickListener, HttpRequestListener,
		LoadingCancelListener {

	/** 查看物流 */
	private TextView trackView;
	private LinearLayout totalLayout;
	Context context;
	private String serverUrl;
	private String detailUrl;
	HttpRequest httpRequest;
	LoadingDialog loadingDialog;
	private AppsEmptyView emptyView;
	private ScrollView detailScrollView;
	private ListView productListView;
	/** 列表显示的商品（收起时只留一个） */
	private ArrayList<OrderDetailListBean> visibleList;
	/**
	 * Every product of the latest detail reply; visibleList is filled from it.
	 */
	private ArrayList<OrderDetailListBean> allProducts;
	private OrderDetailBean orderDetail;
	private TextView totalPriceView;
	private TextView totalNumView;
	private TextView orderNumView;
	private TextView payButton;
	private TextView timeView;
	private TextView statusView;
	private TextView expressNoView;
	private TextView personNameView;
	private TextView phoneView;
	private TextView addressView;
	private TextView postCodeView;
	private TextView removeOrderButton;
	private TextView totalArrow;
	private TextView transportPriceView;
	private TextView invoiceView;
	private TextView remarkView;

	private TextView toggleText;
	private OrderDetailAdapter orderAdapter;
	/**
	 * True while visibleList holds every product; flipped only by the toggle in onClick.
	 */
	private boolean expanded = false;
	public Resources resources;
	/**
	 * Kept between calls, so a status the switch in intShowView does not match shows the text left
	 * from the previous call, or the empty string on the first.
	 */
	private String statusName = "";
	String orderId;

	private String responseJson;
	private View rootView;
	private String productNames;
	private double totalPrice;
	private int totalAmount;
	/**
	 * Shared by cancelling and paying, each creating it lazily if it is still null.
	 */
	HttpRequest payRequest;
	private int payType;
	/**
	 * Any value other than -1 stops httpRequestDidFinish from resetting visibleList to the first
	 * product.
	 */
	private int enterFlag = -1;
	String updateStatusUrl;

	Handler handler = new DetailHandler(this);

	/**
	 * 取消订单（状态改为5）
	 */
	static void quitOrder(LynxProductListLayout1OrderDatailFragment fragment, String orderId) {
		try {
			// The reply arrives through httpRequestDidFinish with updateStatusUrl as the URL, so
			// it takes the status branch there, not the detail branch.
			if (fragment.payRequest == null) {
				fragment.payRequest = new HttpRequest(fragment.context);
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("orderId", orderId);
			map.put("status", "5");
			if (fragment.loadingDialog != null) {
				fragment.loadingDialog.show(ResourceUtils.getString(fragment.context,
						R.string.str_loading));
			}
			fragment.payRequest.post(fragment, fragment.updateStatusUrl, map);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Every field the adapter and the requests need is set here, and the arguments must carry
		// "orderId" or getArguments() yields null.
		this.context = getActivity();
		resources = getResources();
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		orderId = getArguments().getString("orderId");
		detailUrl = new StringBuffer().append(serverUrl)
				.append("/wc_mg/tabs_getZXOrderDetail.action").toString();
		updateStatusUrl = new StringBuffer().append(serverUrl)
				.append("/wc_mg/tabs_updateZXOrderStatus.action").toString();
		visibleList = new ArrayList<OrderDetailListBean>();
		allProducts = new ArrayList<OrderDetailListBean>();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		// The adapter keeps this list object, so later changes to visibleList and
		// setCount(visibleList) act on the same list.
		orderAdapter = new OrderDetailAdapter(visibleList, context);
		super.onCreate(savedInstanceState);
	} 

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("gg", "onCreateView-------");
		rootView = inflater.inflate(
				R.layout.fragment_tabs_lynxiniormation_order_detail_view,
				container, false);
		initView(rootView);
		// Views must exist before the request, because its callback writes straight into them.
		initData();
		return rootView;
	}


	/**
	 * One-button dialog whose close is handled by DialogCloseListener.
	 */
	private void showMessageDialog(String message) {
		ButtonDialog buttonDialog;
		buttonDialog = new ButtonDialog(context, 1);
		buttonDialog.show();
		buttonDialog.setDialogMessage(message);
		buttonDialog
				.setDialogBtClickinterfaceListen(new DialogCloseListener(this,
						buttonDialog));
	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String url) {
		onCancelLoadingDialog();
		// Only a failed cancel shows a message; any failure, detail or cancel, swaps the detail
		// view for the empty view.
		if (url.equals(updateStatusUrl)) {
			showMessageDialog(resources
					.getString(R.string.quit_order_faile));
		}
		detailScrollView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);

	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String url,
			String result) {
		onCancelLoadingDialog();
		// An empty reply only dismisses the loading dialog and changes nothing else.
		if (!TextUtils.isEmpty(result)) {
			if (url.equals(detailUrl)) {
				try {
					responseJson = AppUtils.subString(result);
					orderDetail = JSON.parseObject(responseJson,
							OrderDetailBean.class);
					if (orderDetail != null
							&& orderDetail.getProductOrderVOList() != null
							&& orderDetail.getProductOrderVOList().size() > 0) {
						// Replaced, not appended, so a repeated reply never duplicates products;
						// for example three products make the toggle row visible while only the
						// first one is listed.
						allProducts.clear();
						allProducts.addAll(orderDetail
								.getProductOrderVOList());
						if (allProducts.size() <= 1) {
							totalLayout.setVisibility(View.INVISIBLE);
						} else {
							totalLayout.setVisibility(View.VISIBLE);
						}
						// With the default enterFlag of -1, the list starts collapsed and shows
						// only the first product, also when a second reply arrives (onCreateView and
						// onResume both ask).
						if (allProducts.size() > 0 && enterFlag == -1) {
							visibleList.clear();
							visibleList.add(orderDetail
									.getProductOrderVOList().get(0));
						}
						detailScrollView.setVisibility(View.VISIBLE);
						orderAdapter.setCount(visibleList);
						emptyView.setVisibility(View.GONE);
					} else {
						detailScrollView.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
						emptyView.setEmptyShow();
					}
					// Overrides the visibility chosen above: a parsed order with no products still
					// shows the detail view, and intShowView then fills nothing because it needs
					// at least one product.
					if (orderDetail != null) {
						detailScrollView.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
						intShowView();
					} else {
						detailScrollView.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Any URL other than detailUrl reaching here is treated as the cancel reply.
				if (!TextUtils.isEmpty(result)) {
					try {
						result = result.substring(5, result.length() - 1);
						JSONObject statusObject = new JSONObject(result);
						// On success a broadcast with the action "updateorderstatus" plus the app
						// id goes out before the success dialog, whose listener gets this
						// fragment.
						if (1 == statusObject.getInt("status")) {
							String action = "updateorderstatus"
									+ AppsProjectInfo.getInstance(context).appID;
							Intent intent = new Intent(action);
							context.sendBroadcast(intent);
							ButtonDialog buttonDialog;
							buttonDialog = new ButtonDialog(context, 1);
							buttonDialog.show();
							buttonDialog.setDialogMessage(resources
									.getString(R.string.quit_order_success));
							buttonDialog
									.setDialogBtClickinterfaceListen(new SuccessDialogListener(
											this, buttonDialog));
						} else {
							showMessageDialog(resources
									.getString(R.string.quit_order_faile));
						}
					} catch (JSONException e) {
						showMessageDialog(resources
								.getString(R.string.quit_order_faile));
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Posts the order id with a JSONP callback name; the reply comes back to httpRequestDidFinish,
	 * matched by detailUrl.
	 */
	public void initData() {
		if (httpRequest == null) {
			httpRequest = new HttpRequest(context);
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("orderId", orderId);
		map.put("jsoncallback", "vzmappcallback");
		if (null != loadingDialog) {
			loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
		}
		httpRequest.post(this, detailUrl, map);
	}

	/**
	 * 控件填充
	 * 
	 * @param view
	 */
	public void initView(View view) {
		// Inflated with no parent; every detail view below lives in this header, while only the
		// empty view lives in the fragment layout.
		View headerView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
		.inflate(R.layout.fragment_base_lynx_order_detail_foot_view, null, false);
		productListView = (ListView) view
				.findViewById(R.id.order_list_projects_show_detail);
		// The header is added before setAdapter below; older ListView versions reject a header
		// added after an adapter is set.
		productListView.addHeaderView(headerView);
		emptyView = (AppsEmptyView)view.findViewById(R.id.micro_mall_order_detail_empty);
		detailScrollView = (ScrollView) headerView
				.findViewById(R.id.micro_mall_order_detail_scrollview);
		// Stays hidden until a detail reply makes it visible.
		detailScrollView.setVisibility(View.INVISIBLE);
		remarkView = (TextView) headerView
				.findViewById(R.id.micro_order_list_remark);
		invoiceView = (TextView) headerView
				.findViewById(R.id.micro_order_list_invoice);
		
		totalPriceView = (TextView) headerView
				.findViewById(R.id.product_list_total_prices);
		totalNumView = (TextView) headerView
				.findViewById(R.id.micro_car_productlist_num);
		toggleText = (TextView) headerView.findViewById(R.id.tv_totalivisible);
		productListView.setAdapter(orderAdapter);
		orderNumView = (TextView) headerView
				.findViewById(R.id.micro_order_list_num);
		payButton = (TextView) headerView
				.findViewById(R.id.textView_pay_order);
		timeView = (TextView) headerView.findViewById(R.id.micro_order_list_time);
		statusView = (TextView) headerView
				.findViewById(R.id.micro_order_list_staue);
		expressNoView = (TextView) headerView
				.findViewById(R.id.micro_order_list_axpNo);
		personNameView = (TextView) headerView
				.findViewById(R.id.micro_order_list_Name);
		phoneView = (TextView) headerView
				.findViewById(R.id.micro_order_list_Phone);
		addressView = (TextView) headerView
				.findViewById(R.id.micro_order_list_adress);
		postCodeView = (TextView) headerView
				.findViewById(R.id.micro_order_list_code);
		transportPriceView = (TextView) headerView
				.findViewById(R.id.transport_prices);
		totalArrow = (TextView) headerView
				.findViewById(R.id.textview_listtotal_vilese);
		totalLayout = (LinearLayout) headerView
				.findViewById(R.id.micro_layout1_totalvisible);
		// These four clicks are all routed to onClick by view id.
		totalLayout.setOnClickListener(this);
		removeOrderButton = (TextView) headerView
				.findViewById(R.id.textView_remove_order);
		trackView = (TextView)headerView.findViewById(R.id.txt_search_stream);
		trackView.setOnClickListener(this);
		removeOrderButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		
	}

	public void intShowView() {
		if (orderDetail != null && orderDetail.getProductOrderVOList() != null
				&& orderDetail.getProductOrderVOList().size() > 0) {
			// Totals are reset first, so a second reply recomputes them instead of adding to the
			// old values.
			totalPrice = 0;
			totalAmount = 0;
			productNames = "";
			for (int ii = 0; ii < orderDetail.getProductOrderVOList().size(); ii++) {
				try {
					// Names are joined with no separator and later become the payment subject.
					productNames += orderDetail.getProductOrderVOList().get(ii)
							.getProductName();
					totalAmount += Integer.parseInt(orderDetail
							.getProductOrderVOList().get(ii).getAmount());
				} catch (Exception e) {
					e.printStackTrace();
					// A product whose amount will not parse zeroes the count so far, yet later
					// products still add to it.
					totalAmount = 0;
				}
				try {
					// For example prices "2.50" and "1.00" with amounts "2" and "3" give
					// totalPrice 8.0 and totalAmount 5.
					totalPrice += Double.parseDouble(orderDetail
							.getProductOrderVOList().get(ii).getPrice())
							* Double.parseDouble(orderDetail
									.getProductOrderVOList().get(ii)
									.getAmount());
				} catch (NumberFormatException e) {
					e.printStackTrace();
					totalPrice = 0;
				}
			}
			// The computed sum only decides which branch runs; the shown total is getTotalMoney
			// formatted to two decimals, so "12.5" becomes "￥12.50", and the zero branch leaves
			// the transport cost unset.
			if (totalPrice > 0) {
				DecimalFormat decimalFormat = new DecimalFormat("0.00");
				float f =Float.parseFloat(orderDetail.getTotalMoney());
				totalPriceView.setText("￥"+decimalFormat.format(f));
				transportPriceView
						.setText("￥"
								+ decimalFormat.format(orderDetail
										.getTransportCost()));
			} else {
				totalPriceView.setText("0.00");
			}
			totalNumView.setText(String.valueOf(totalAmount));
			if (orderDetail != null && orderDetail.getParent() != null) {
				orderNumView
						.setText(orderDetail.getParent().getOrderNO());
				Log.v("textViewOrderTime", orderDetail.getParent()
						.getCreateDate());
				// These cuts need an order number of at least eight characters, or substring
				// throws and the catch in httpRequestDidFinish skips the rest of this method.
				String yearString = orderDetail.getParent().getOrderNO()
						.substring(0, 4);
				String monthString = orderDetail.getParent().getOrderNO()
						.substring(4, 6);
				String dayString = orderDetail.getParent().getOrderNO()
						.substring(6, 8);
				try {
					JSONObject dateJsonObject = new JSONObject(orderDetail
							.getParent().getCreateDate());
					String hours = dateJsonObject.getString("hours");
					String minutes = dateJsonObject.getString("minutes");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				timeView.setText(orderDetail.getParent()
						.getCreateDateStr());
				// Overwritten below by statusName.
				statusView.setText(orderDetail.getParent().getStatus());
				expressNoView.setText(orderDetail.getExpressNO());
				personNameView.setText(orderDetail.getParent()
						.getPersonName());
				phoneView.setText(orderDetail.getParent()
						.getPersonMobilePhone());
				addressView.setText(orderDetail.getParent()
						.getPersonAddress());
				postCodeView.setText(orderDetail.getParent()
						.getPostCode());
				remarkView.setText(orderDetail.getParent()
						.getRemark());
				invoiceView.setText(orderDetail.getParent()
						.getInvoiceTitle());
			}
			try {
				// Unparsable values fall back to payType 2 and status 1, while payStatus keeps 0.
				payType = Integer.parseInt(orderDetail.getPayType());
			}catch (NumberFormatException e) {
				payType = 2;
				e.printStackTrace();
			}
			int status = 1;
			try {
				status = Integer.parseInt(orderDetail.getStatus());
			} catch (NumberFormatException e) {
				e.printStackTrace();
				status = 1;
			}
			int payStatus = 0;
			try {
				payStatus = Integer.parseInt(orderDetail.getPayStatus());
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.i("IsOnlinePayment", payType + "----" + payStatus + "--"
					+ status);
			// The pay button shows only when online pay is enabled, payType is 0, payStatus is not
			// 1 and status is 1; for example payType 0, payStatus 0, status 2 hides it.
			if (AppSettings.onlinePayEnabled) {
				if (payType == 0) {
					if (payStatus == 1 || status != 1) {
						payButton.setVisibility(View.GONE);
					} else {
						payButton.setVisibility(View.VISIBLE);
					}
				} else {
					payButton.setVisibility(View.GONE);
				}
			} else {
				payButton.setVisibility(View.GONE);
			}
			// This method only ever hides the cancel button: it hides it when paid and for
			// statuses 2 to 5, and never makes it visible again.
			if (payStatus == 1) {
				removeOrderButton.setVisibility(View.GONE);
			}
			switch (status) {
			case 1:
				statusName = resources.getString(R.string.no_shipping);
				trackView.setVisibility(View.GONE);
				break;
			case 2:
				statusName = resources.getString(R.string.dealing);
				removeOrderButton.setVisibility(View.GONE);
				trackView.setVisibility(View.GONE);
				break;
			case 3:
				statusName = resources.getString(R.string.shipped);
				trackView.setVisibility(View.VISIBLE);
				removeOrderButton.setVisibility(View.GONE);
				break;
			case 4:
				statusName = resources.getString(R.string.received);
				removeOrderButton.setVisibility(View.GONE);
				trackView.setVisibility(View.VISIBLE);
				break;
			case 5:
				statusName = resources.getString(R.string.quited);
				removeOrderButton.setText(resources
						.getString(R.string.quited));
				removeOrderButton.setEnabled(false);
				removeOrderButton.setVisibility(View.GONE);
				trackView.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			statusView.setText(statusName);
			// Status 9 on an unpaid order whose parent pay type is not "3" shows the fail text
			// instead of statusName.
			if (status == 9) {
				if (payStatus != 1) {
					if (!orderDetail.getParent().getPayType().equals("3")) {
						statusView.setText(resources.getString(R.string.fail));
					}
				}
			}
		}
	}


	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		// No order yet means the first request has not returned, so it is asked for again.
		if (orderDetail == null) {
			initData();
		} else {
			// With products loaded, visibleList is rebound as it is, so an expanded list stays
			// expanded on return.
			if (allProducts != null && allProducts.size() > 0) {
				detailScrollView.setVisibility(View.VISIBLE);
				orderAdapter.setCount(visibleList);
			} else {
				// Reached when an order was parsed without products; intShowView then sets
				// nothing, and only the visibility changes.
				intShowView();
				detailScrollView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}
		}
		super.onResume();
		setTitle(context.getResources()
				.getString(R.string.micro_mall_order_detail));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.micro_layout1_totalvisible:
			// The toggle does nothing for orders with fewer than two products.
			if (allProducts != null && allProducts.size() > 1) {
				if (!expanded) {
					toggleText.setText(context.getResources().getString(
							R.string.order_detail_visible));
					totalArrow.setBackgroundResource(R.drawable.car_list_close);
					if (allProducts.size() > 1) {
						// The adapter is told of the emptied list before it is refilled with every
						// product and passed back through setCount.
						visibleList.clear();
						toggleText.setText(context.getResources().getString(
								R.string.order_detail_gone));
						orderAdapter.notifyDataSetChanged();
						visibleList.addAll(allProducts);
						orderAdapter.setCount(visibleList);
						expanded = true;
					}
				} else {
					if (allProducts.size() > 0) {
						toggleText.setText(context.getResources().getString(
								R.string.order_detail_visible));
						totalArrow
								.setBackgroundResource(R.drawable.car_list_expand);
						visibleList.clear();
						orderAdapter.notifyDataSetChanged();
						if (allProducts.size() <= 1) {
							toggleText.setText(context.getResources()
									.getString(R.string.order_detail_visible));
							if (allProducts.size() <= 1) {
								totalLayout.setVisibility(View.INVISIBLE);
							}
						} 
						// Collapsing keeps only the first product, matching the state after a
						// fresh reply.
						visibleList.add(allProducts.get(0));
						expanded = false;
						orderAdapter.setCount(visibleList);
					}
				}
			}
			break;
		case R.id.txt_search_stream:
			Bundle bundle = new Bundle();
			try{
				// The page gets the parent order id and creation date as query parameters; any
				// failure here, such as no order loaded yet, is caught and nothing opens.
				bundle.putSerializable(
						"url",
						"http://h5.example/HybridH5/logistics.html?" + "appOrderId="
								+ orderDetail.getParent().getId() + "&orderTime=" + orderDetail.getParent().getCreateDate());
				VZHBWebView fragment = new VZHBWebView();
				fragment.setArguments(bundle);
				navigationFragment.pushNext(fragment, true);	
			}catch(Exception e){
				e.printStackTrace();
			}
			
			break;
		case R.id.textView_remove_order:
			if (!TextUtils.isEmpty(orderId)) {
				ButtonDialog buttonDialog;
				// Two-button confirmation; RemoveOrderListener receives the user's choice.
				buttonDialog = new ButtonDialog(context, 2);
				buttonDialog.show();
				buttonDialog.setDialogMessage(resources
						.getString(R.string.sure_to_quit_order));
				buttonDialog.setDialogLeftButText(R.string.sure);
				buttonDialog.setDialogRightButText(R.string.quit);
				buttonDialog
						.setDialogBtClickinterfaceListen(new RemoveOrderListener(
								this, buttonDialog));
			}
			break;
		case R.id.textView_pay_order:
			// Shadows the field of the same name; the field holds the raw names, and this local
			// holds their URL-encoded form.
			String productNames = "";
			if (payRequest == null) {
				payRequest = new HttpRequest(context);
			}
			try {
				productNames = URLEncoder.encode(new String(this.productNames
						.trim().toString().getBytes("UTF-8")), "UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("jsoncallback", "vzmappcallback");
			map.put("projectId", AppsProjectInfo.getInstance(context)
					.getAppID());
			map.put("subject", productNames);
			map.put("total_amount", orderDetail.getTotalMoney());
			// The current time makes each attempt's trade number different, for example order
			// number "A1", orderId "7" and time 1000 give "A1_7+_1000".
			map.put("out_trade_no", orderDetail.getParent().getOrderNO() + "_"
					+ orderId + "+_" + System.currentTimeMillis());
			// The reply goes to the PayCallback passed here, not to this fragment's
			// httpRequestDidFinish.
			payRequest.post(new PayCallback(this),
					AppsDataInfo.getInstance(context).getPayUrl() + "/AppAlipay/SpService", map);
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Must be called before the detail reply arrives; with 0, for example, visibleList stays empty
	 * after loading until the toggle fills it.
	 */
	public void setEnterFlag(int enterFlag){
		this.enterFlag = enterFlag;
	}
}
