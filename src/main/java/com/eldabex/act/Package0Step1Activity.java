/*
 * Runs one step of an order form in which the user drills down from brand to category to series to
 * model, picks a service level and quantity, enters a rent time, and then moves on to the next
 * screen. onCreate starts two independent server requests: one for brands and one for service
 * levels. Each brand click loads categories, and each category click loads series into a spinner.
 * Each series selection loads models into a second spinner. The model's deposit and the chosen
 * service level share fields that feed the reference price. nextClick copies the incoming intent's
 * extras plus the user's selections into the intent for Package0Step2Activity.
 */
package com.eldabex.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valbevio.R;
import com.eldabex.beans.CategoryBean;
import com.eldabex.beans.GoodFaultBean;
import com.elrevex.gcs.service.Bean.LoginBean;
import com.eldabex.beans.MyDeviceBrandBean;
import com.eldabex.beans.MyDeviceSeriesBean;
import com.eldabex.beans.ServiceCategoryBean;
import com.eldabex.beans.ServiceModelBean;
import com.eldabex.beans.SlaTypeBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.ImageOptions;
import com.eldabex.util.TitleUtil;
import com.eldabex.util.UtilBeanToPreference;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.PreferencesUtils;
import com.fenvetia.frame.UtilHttp;
import com.fenvetia.frame.UtilsLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Views annotated with ViewInject are filled in by the base class's injection, so they are only
 * usable after setContentView in onCreate.
 */
public class Package0Step1Activity extends BaseActivity {

	/**
	 * Sent both as PRODUCT_TYPE in the service-level request and as serviceType in the series
	 * request, so both lists are filtered by the same value.
	 */
	private String							PRODUCT_TYPE		= "3";

	// ========================================通用部分===================================//

	@ViewInject(R.id.fix0_title)
	private TextView						fix0_title;

	// ========================================fix0部分===================================//

	@ViewInject(R.id.fix0_brand_layout)
	private LinearLayout					fix0_brand_layout;
	/**
	 * None of the page index fields is changed in this class, so every list request asks for page
	 * 1 and every page-1 branch below runs.
	 */
	private int								pageIndexBrand		= 1;

	/**
	 * Holds one check-mark ImageView per brand, each tagged with its brand id, so requestCategory
	 * can show only the mark of the clicked brand.
	 */
	private List<View>						checkboxes;

	@ViewInject(R.id.fix0_category_layout)
	private LinearLayout					fix0_category_layout;

	@ViewInject(R.id.fix0_spinner_series)
	private Spinner							fix0_spinner_series;
	private int								pageIndexCategory	= 1;

	private int								pageIndexSeries		= 1;
	private int								pageIndexFixPro		= 1;

	private DisplayImageOptions				options;

	@ViewInject(R.id.fix0_spinner_fixpro)
	private Spinner							fix0_spinner_fixpro;
	/**
	 * Set from the model spinner and sent to the next step as selected_fixpro_id; it stays null
	 * until a model has been selected.
	 */
	private String							selectedFixProId;

	// ========================================fix1部分===================================//

	@ViewInject(R.id.fix1_servicelevel_layout)
	private LinearLayout					fix1_servicelevel_layout;// 服务级别

	@ViewInject(R.id.fix1_num)
	private TextView						fix1_numTextView;		// 数量

	/**
	 * Starts at 1; the minus button never takes it below 1, and the plus button has no upper
	 * bound.
	 */
	private int								fix1_num;

	@ViewInject(R.id.fix1_desc_tv)
	private TextView						fix1_desc_tv;

	@ViewInject(R.id.fix1_desc_et)
	private EditText						fix1_desc_et;

	@ViewInject(R.id.fix1_price)
	private TextView						fix1_price;

	/**
	 * Read by both price updates; it is first set to the first service level returned by the
	 * server, before the user clicks any level.
	 */
	private SlaTypeBean						selectedSlaTypeBean;

	private String							selectedSeriesName;

	private int								pageIndexModel	= 1;

	/**
	 * Deposit of the selected model, left at 0.0 until a model is picked, so a level clicked
	 * earlier shows a price computed from 0.
	 */
	private double selectedDeposit;
	
	@ViewInject(R.id.fix1_rent_time)
	private EditText fix1_rent_time;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_package0_step1 );
		TitleUtil.initTitle( this, "\u5957\u9910" );
		fix0_title.setText( "\u586b\u5199\u5907\u4ef6\u4fe1\u606f   2/3" );

		// These image options are reused for every brand logo loaded in requestBrand.
		options = ImageOptions.getGallery();

		fix1_num = 1;

		fix1_desc_tv.setText( "\u9700\u6c42\u63cf\u8ff0\uff1a" );
		fix1_desc_et.setHint( "\u8bf7\u7b80\u5355\u63cf\u8ff0\u5907\u4ef6\u9700\u6c42" );

		// Both requests are asynchronous and independent, so either list may appear first.
		requestBrand( );
		requestData( );

	}

	private void requestData( ) {
		RequestParams params_slatype = new RequestParams( );
		params_slatype.addBodyParameter( "fun", "SLATYPE" );
		params_slatype.addBodyParameter( "PRODUCT_TYPE", PRODUCT_TYPE );
		Type type_slatype = new TypeToken<List<SlaTypeBean>>( ) {
		}.getType( );
		// The type token lets UtilHttp hand onSuccess a List of SlaTypeBean, which the callback
		// then casts back.
		UtilHttp.post( this, ConstantUrl.serviceUrl, params_slatype, type_slatype, new NetCallback( ) {
			@Override
			public void onSuccess( Object o ) {
				List<SlaTypeBean> responseBeans = (List<SlaTypeBean>) o;
				selectedSlaTypeBean = responseBeans.get( 0 );
				for ( int i = 0; i < responseBeans.size( ); i++ ) {
					View v = View.inflate( Package0Step1Activity.this, R.layout.layout_text_wrapcontent, null );
					TextView tv = (TextView) v.findViewById( R.id.text );
					final SlaTypeBean bean = responseBeans.get( i );
					tv.setText( bean.getTypeName( ) );
					v.setOnClickListener( new View.OnClickListener( ) {
						@Override
						public void onClick( View arg0 ) {
							// Changing the level recomputes the price from the current deposit.
							// For example, a deposit of 200 and a price rate of "1.5" give 300
							// before formatting by double2money.
							selectedSlaTypeBean = bean;
							fix1_price.setText( "\u53c2\u8003\u4ef7\u683c\uff1a"+NormalUtils.double2money( selectedDeposit *  Double.parseDouble( selectedSlaTypeBean.getPriceRate( ) ) ) );
							// A duration of 0 is Toast.LENGTH_SHORT.
							Toast.makeText( Package0Step1Activity.this, bean.getTypeMemo( ), 0 ).show( );
						}
					} );

					fix1_servicelevel_layout.addView( v );
				}
			}

			@Override
			public void onFailure( HttpException error, String msg ) {

			}
		} );
	}

	/**
	 * On success, one logo view per brand is added to fix0_brand_layout; clicking a logo starts
	 * the category request for that brand.
	 */
	private void requestBrand( ) {
		RequestParams params_brand = new RequestParams( );
		params_brand.addBodyParameter( "fun", "BRAND" );
		params_brand.addBodyParameter( "N", pageIndexBrand + "" );
		Type type_brand = new TypeToken<List<MyDeviceBrandBean>>( ) {
		}.getType( );
		UtilHttp.post( this, ConstantUrl.wpUrl, params_brand, type_brand, new NetCallback( ) {
			@Override
			public void onSuccess( Object o ) {
				super.onSuccess( o );

				List<MyDeviceBrandBean> responseBeans = (List<MyDeviceBrandBean>) o;
				if ( pageIndexBrand == 1 ) {
					checkboxes = new ArrayList<View>( );
					for ( int i = 0; i < responseBeans.size( ); i++ ) {
						View v = View.inflate( Package0Step1Activity.this, R.layout.layout_hscrollview_item, null );
						ImageView iv = (ImageView) v.findViewById( R.id.hscrollview_item_iv );
						ImageView checkbox = (ImageView) v.findViewById( R.id.hscrollview_item_checkbox );
						final MyDeviceBrandBean bean = responseBeans.get( i );
						// The brand id is stored as the tag on the check mark, not on the row,
						// because requestCategory compares ids against the entries of checkboxes.
						checkbox.setTag( bean.getId( ) );
						checkboxes.add( checkbox );
						imageLoader.displayImage( bean.getBrandSpic( ), iv, options );
						v.setOnClickListener( new View.OnClickListener( ) {
							@Override
							public void onClick( View arg0 ) {
								requestCategory( bean.getId( ) );
							}
						} );
						fix0_brand_layout.addView( v );
					}
				}
			}

			@Override
			public void onFailure( HttpException error, String msg ) {
				error.printStackTrace( );
			}
		} );
	}

	/**
	 * If checkboxes is still null or empty, marking is skipped and only the category request runs.
	 */
	private void requestCategory( String id ) {
		if ( checkboxes != null && checkboxes.size( ) > 0 ) {
			for ( int i = 0; i < checkboxes.size( ); i++ ) {
				View v = checkboxes.get( i );
				// Exactly the marks whose tag equals the clicked id stay visible, so picking a
				// second brand hides the first brand's mark.
				if ( id.equals( v.getTag( ) ) ) {
					v.setVisibility( View.VISIBLE );
				} else {
					v.setVisibility( View.GONE );
				}
			}
		}

		// Clearing the row before the request means a new brand's categories replace the old ones
		// instead of being appended.
		fix0_category_layout.removeAllViews( );
		RequestParams params_category = new RequestParams( );
		params_category.addBodyParameter( "fun", "category" );
		params_category.addBodyParameter( "BRAND_ID", id );
		params_category.addBodyParameter( "N", pageIndexCategory + "" );
		Type type_category = new TypeToken<List<CategoryBean>>( ) {
		}.getType( );
		UtilHttp.post( this, ConstantUrl.wpUrl, params_category, type_category, new NetCallback( ) {
			@Override
			public void onSuccess( Object o ) {
				List<CategoryBean> responseBeans = (List<CategoryBean>) o;
				if ( pageIndexCategory == 1 ) {
					for ( int i = 0; i < responseBeans.size( ); i++ ) {
						View v = View.inflate( Package0Step1Activity.this, R.layout.layout_hscrollview_text_item, null );
						TextView tv = (TextView) v.findViewById( R.id.hscrollview_item_tv );
						final CategoryBean bean = responseBeans.get( i );
						tv.setText( bean.getCategoryName( ) );
						v.setOnClickListener( new View.OnClickListener( ) {

							@Override
							public void onClick( View arg0 ) {
								// Each category click replaces the series spinner's adapter, which
								// resets the series and model that the user sees.
								requestSeries( bean.getId( ) );
							}
						} );
						fix0_category_layout.addView( v );
					}
				}
			}

			@Override
			public void onFailure( HttpException error, String msg ) {
				super.onFailure( error, msg );
			}
		} );
	}

	private void requestSeries( String id ) {
		RequestParams params_series = new RequestParams( );
		params_series.addBodyParameter( "fun", "SERIES" );
		params_series.addBodyParameter( "N", pageIndexSeries + "" );
		params_series.addBodyParameter( "category_id", id );
		params_series.addBodyParameter( "serviceType", PRODUCT_TYPE );
		Type type_series = new TypeToken<List<MyDeviceSeriesBean>>( ) {
		}.getType( );
		UtilHttp.post( this, ConstantUrl.wpUrl, params_series, type_series, new NetCallback( ) {
			private String[]	items;

			@Override
			public void onSuccess( final Object o ) {
				super.onSuccess( o );
				final List<MyDeviceSeriesBean> responseBeans = (List<MyDeviceSeriesBean>) o;
				if ( pageIndexSeries == 1 ) {
					// items belongs to this callback object, so each series request builds its own
					// array of names in server order.
					items = new String[responseBeans.size( )];
					for ( int i = 0; i < responseBeans.size( ); i++ ) {
						items[i] = responseBeans.get( i ).getSeriesName( );
					}
				}
				// The spinner positions match responseBeans indexes, which lets the selection
				// listener look up the bean by position.
				ArrayAdapter<String> aa = new ArrayAdapter<String>( Package0Step1Activity.this, android.R.layout.simple_spinner_item, items );
				fix0_spinner_series.setAdapter( aa );
				fix0_spinner_series.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener( ) {
					@Override
					public void onItemSelected( AdapterView<?> arg0, View arg1, int position, long arg3 ) {
						UtilsLog.e( "mylog", "onItemSelected:" + position );
						// Setting an adapter normally makes the spinner report its first entry as
						// selected, so this usually fires once at once and loads the models for
						// the first series.
						selectedSeriesName = responseBeans.get( position ).getSeriesName( );
						// 设置备件
						requestFixPro( responseBeans.get( position ).getId( ) );
					}

					@Override
					public void onNothingSelected( AdapterView<?> arg0 ) {
					}

				} );
			}

			@Override
			public void onFailure( HttpException error, String msg ) {
				error.printStackTrace( );
			}

		} );
	}

	/**
	 * Queries the service URL for models of the given series that have the rent flag set, and
	 * fills the second spinner with them.
	 */
	private void requestFixPro( String id ) {
		RequestParams params = new RequestParams( );
		params.addBodyParameter( "fun", "MODEL" );
		params.addBodyParameter( "wp_series_id", id );
		params.addBodyParameter( "RENT_FALG", "1" );// 租赁服务
		params.addBodyParameter( "N", pageIndexModel + "" );

		Type type = new TypeToken<List<ServiceModelBean>>( ) {
		}.getType( );
		UtilHttp.post( this, ConstantUrl.serviceUrl, params, type, new NetCallback( ) {
			private String[]	items;

			@Override
			public void onSuccess( Object o ) {
				final List<ServiceModelBean> responseBeans = (List<ServiceModelBean>) o;

				if ( pageIndexModel == 1 ) {
					items = new String[responseBeans.size( )];
					for ( int i = 0; i < responseBeans.size( ); i++ ) {
						items[i] = responseBeans.get( i ).getModelName( );
					}
				}

				ArrayAdapter<String> aa = new ArrayAdapter<String>( Package0Step1Activity.this, android.R.layout.simple_spinner_item, items );
				fix0_spinner_fixpro.setAdapter( aa );
				fix0_spinner_fixpro.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener( ) {
					@Override
					public void onItemSelected( AdapterView<?> arg0, View arg1, int position, long arg3 ) {
						// Both the id and the deposit come from the bean at the selected position,
						// so they always describe the same model.
						selectedFixProId = responseBeans.get( position ).getId( );
						selectedDeposit = responseBeans.get( position ).getDeposit( );
						// The price is only shown once a service level exists; without one, only
						// the id and deposit are stored.
						if(selectedSlaTypeBean != null)
						fix1_price.setText( "\u53c2\u8003\u4ef7\u683c\uff1a"+NormalUtils.double2money( selectedDeposit *  Double.parseDouble( selectedSlaTypeBean.getPriceRate( ) ) ) );
						
					}

					@Override
					public void onNothingSelected( AdapterView<?> arg0 ) {
					}
				} );
			}

			@Override
			public void onFailure( HttpException error, String msg ) {
			}

		} );
	}

	/**
	 * Checks its preconditions in order: login, then series, then rent time. Only when all three
	 * pass does it start the next step.
	 */
	@OnClick(R.id.fix1_next)
	public void nextClick( View v ) {
		// A null bean means no stored login, so the user is sent to LoginActivity and nothing is
		// forwarded.
		LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences( this, PreferencesUtils.PREFERENCE_KEY_LOGIN );
		if ( loginBean == null ) {
			Intent intent = new Intent( );
			intent.setClass( this, LoginActivity.class );
			startActivity( intent );
		} else {
			// When no series has been selected, the click has no effect and no message is shown.
			if ( NormalUtils.isEmpty( selectedSeriesName ) ) {

			} else {
				// The rent time is trimmed first, so input made only of spaces counts as empty and
				// shows a short toast.
				if(NormalUtils.isEmpty(fix1_rent_time.getText().toString().trim())){
					Toast.makeText( this, "\u8bf7\u5148\u586b\u5199\u4f7f\u7528\u65f6\u957f", 0 ).show( );
				}else{
				Intent intent = new Intent( );
				// 传递问题部分
				intent.putExtra( "guzhang_devicetype", (ServiceCategoryBean) getIntent( ).getExtras( ).get( "guzhang_devicetype" ) );
				intent.putExtra( "guzhang_xianxiang", (GoodFaultBean) getIntent( ).getExtras( ).get( "guzhang_xianxiang" ) );
				intent.putExtra( "guzhang_desc", getIntent( ).getStringExtra( "guzhang_desc" ) );
				intent.putExtra( "guzhang_servicelevel", (SlaTypeBean) getIntent( ).getExtras( ).get( "guzhang_servicelevel" ) );
				intent.putExtra( "guzhang_price", getIntent( ).getStringExtra( "guzhang_price" ) );
				// 传递填写部分
				intent.putExtra( "selected_model_name", selectedSeriesName );// series名称
				intent.putExtra( "selected_fixpro_id", selectedFixProId );
				// Putting the same key again stores the same value, so the extra is unaffected;
				// selected_fixpro_id below is handled the same way.
				intent.putExtra( "selected_model_name", selectedSeriesName );
				intent.putExtra( "desc", fix1_desc_et.getText( ).toString( ).trim( ) );
				intent.putExtra( "selected_slatype_bean", selectedSlaTypeBean );
				// The price is passed as the displayed text, including its label, not as a number.
				intent.putExtra( "price", fix1_price.getText( ).toString( ).trim( ) );
				intent.putExtra( "number", "" + fix1_num );
				intent.putExtra( "selected_fixpro_id", selectedFixProId );
				intent.putExtra( "rent_time", fix1_rent_time.getText().toString().trim() );
				intent.setClass( this, Package0Step2Activity.class );
				startActivity( intent );
				}
			}
		}
	}

	@OnClick(R.id.fix1_reduce)
	public void fix1_reduceClick( View v ) {
		// At 1 the count stays 1, and the text is still rewritten with "1".
		if ( fix1_num > 1 ) {
			fix1_num--;
		}
		fix1_numTextView.setText( fix1_num + "" );
	}

	/**
	 * Each click adds one and redraws the count; the count is forwarded to the next step as the
	 * string extra number.
	 */
	@OnClick(R.id.fix1_plus)
	public void fix1_plusClick( View v ) {
		fix1_num++;
		fix1_numTextView.setText( fix1_num + "" );
	}

}
