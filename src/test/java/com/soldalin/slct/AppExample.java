/*
 * Runs as a Robolectric test that prints instead of asserting. It loads an OPPO dialog banner into
 * a FrameLayout set as the activity's content, lets queued main-thread work run, and prints the
 * resulting view tree. It then logs in and pays through the OPPO union vendor, sharing one params
 * builder, with a callback that prints every answer. Because the ad and union answers are posted
 * to the main looper, each phase ends with idle() so their output appears before the next step.
 */
package com.soldalin.slct;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norrovex.adbase.InitializeManager;
import com.norrovex.adbase.callback.ADBannerCallback;
import com.norrovex.adbase.model.AdParamsBuilder;
import com.norrovex.adbase.type.ADType;
import com.norrovex.adbase.type.ADVendorType;
import com.norrovex.union.UnionManager;
import com.norrovex.union.builder.UnionParamsBuilder;
import com.norrovex.union.callback.UnionAbsCallback;
import com.norrovex.union.core.IUnionVendor;
import com.norrovex.union.model.oppo.OppoOrderInfoParams;
import com.norrovex.union.model.oppo.OppoParams;
import com.norrovex.union.model.params.UnionParams;
import com.norrovex.union.model.result.PayUnionResult;
import com.norrovex.union.model.result.QueryOrderUnionResult;
import com.norrovex.union.model.result.RealNameUnionResult;
import com.norrovex.union.type.UnionVendorType;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: App starts from the manifest and sets the OPPO modules going; the game then shows a
 * dialog ad, logs in and pays through them, and every answer is printed. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {

	@Test
	public void start() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout container = new FrameLayout(activity);
		activity.setContentView(container);

		// The proxy answers every ADBannerCallback method by printing its name and arguments.
		// Returning null fits void methods; a method with a primitive return type would throw
		// instead.
		ADBannerCallback adCallback = (ADBannerCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[]{ADBannerCallback.class}, (proxy, method, args) -> {
					System.out.println("ad: " + method.getName() + " " + Arrays.toString(args));
					return null;
				});
		InitializeManager.getInstance().getLoader(ADVendorType.OPPO).loadAD(new AdParamsBuilder()
				.setAdType(ADType.DIALOG_BANNER).setActivity(activity).setContainer(container), "dialog-ad", adCallback);
		// Posted main-looper work, such as the stub ad SDK's ad events, waits until idle(), so
		// without this the tree would print before the ad view is added.
		shadowOf(Looper.getMainLooper()).idle();
		print(container, "");

		IUnionVendor vendor = UnionManager.getInstance().getVendor(UnionVendorType.OPPO);
		// One builder serves both login and pay; only pay uses the order info.
		UnionParamsBuilder params = new UnionParamsBuilder().setActivity(activity)
				.setUnionParams(new UnionParams().setOppoParams(new OppoParams()
						.setOrderInfo(new OppoOrderInfoParams().setOrder("order-1").setAttach("player-1")
								.setAmount("600").setProductName("60 gems").setProductDesc("A pack of 60 gems")
								.setCallbackUrl("https://game.example/pay/notify"))));
		UnionAbsCallback unionCallback = new UnionAbsCallback() {
			@Override
			public void onLoginCallback(boolean success, String data, String msg, int code) {
				System.out.println("login: success=" + success + " data=" + data + " msg=" + msg + " code=" + code);
			}

			@Override
			public void onReportRoleInfoCallback(boolean success, String data, String msg, int code) {
				System.out.println("report role: success=" + success + " msg=" + msg);
			}

			@Override
			public void onPayCallback(PayUnionResult result) {
				System.out.println("pay: success=" + result.success + " code=" + result.code + " msg=" + result.msg);
			}

			@Override
			public void onExitGame() {
				System.out.println("exit");
			}

			@Override
			public void onQueryOrderCallback(QueryOrderUnionResult result) {
				System.out.println("query order: code=" + result.code + " msg=" + result.msg);
			}

			@Override
			public void onQueryRealNameCallback(RealNameUnionResult result) {
				System.out.println("real name: " + result.age);
			}

			@Override
			public void onCheckNewestVersionCallback(boolean success) {
				System.out.println("newest version: " + success);
			}
		};
		vendor.login(params, unionCallback);
		vendor.pay(params, unionCallback);
		// Runs the posted login and pay answers so their lines print before the test ends.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Prints depth first, adding two spaces per level, with a TextView's text in quotes; for
	 * example, a FrameLayout holding a TextView reading Ad prints "FrameLayout" then "  TextView
	 * \"Ad\"".
	 */
	private static void print(View view, String indent) {
		System.out.println(indent + view.getClass().getSimpleName()
				+ (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
