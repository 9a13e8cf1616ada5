/*
 * Helpers for TextViews: copying text plus a share suffix to the clipboard, MD5 hex of a string,
 * formatting a price to two decimals, setting one compound drawable at its own size, and turning
 * HTML text into a spanned string whose links open StorkDetailActivity. setSpan converts newlines
 * to <br /> before Html.fromHtml, then swaps every URLSpan for a URLSpanNoUnderline that starts
 * the detail screen with the link under the key webUrl.
 */
package com.dalterex.news.common.tool.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.dalterex.news.R;
import com.dalterex.news.ui.activity.StorkDetailActivity;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import toast.ToastUtil;

public class TextViewUtil {
	/**
	 * Trims the shown text and, when it ends with a fixed marker, drops everything from the last
	 * occurrence of that marker before appending the share string.
	 */
	public static void copy(Context context,TextView textView) {
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		String string = textView.getText().toString().trim();
		cmb.setText((string.endsWith("占位占")?string.substring(0, string.lastIndexOf("占位占")):string) + context.getString(R.string.share));
		ToastUtil.show(R.string.copy_success);
	}

	public static void copy(Context context,String string) {
		ClipboardManager cmb = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(string + context.getString(R.string.share));
		ToastUtil.show(R.string.copy_success);
	}

	/**
	 * Returns the lowercase 32-character hex MD5 of the UTF-8 bytes. Each signed byte is lifted to
	 * 0-255 and padded to two digits, so -1 becomes "ff" and 10 becomes "0a". On any exception,
	 * including null input, the input itself is returned.
	 */
	public static String getMd5String(String str) {
		String re_md5 = str;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] b = md.digest(str.getBytes("utf-8"));

			int i;
			StringBuffer buf = new StringBuffer("");
			for (int offset = 0; offset < b.length; offset++) {
				i = b[offset];
				if (i < 0) {
					i += 256;
				}
				if (i < 16) {
					buf.append("0");
				}
				buf.append(Integer.toHexString(i));
			}
			re_md5 = buf.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return re_md5;
	}

	/**
	 * Rounds half away from zero to two decimals by scaling the magnitude by 100, applying
	 * Math.round, then restoring the sign. "3.456" becomes 345.6, rounds to 346 and prints "3.46";
	 * "2.5" prints "2.5" and fillZero makes it "2.50". A null or non-numeric price throws from
	 * Double.parseDouble.
	 */
	public static String splitText(String price) {
		// 四舍五入
		double s = 0;
		s = Double.parseDouble(price) * 100;
		boolean isNegative = s < 0;
		double abs = Math.abs(s);
		double p = Math.round(abs) / 100.0;

		//如果小数点末尾是0去掉0不显示
		DecimalFormat nf1 = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));

		String p2 = nf1.format(isNegative ? -p : p);
		p2 = fillZero(p2);
		return p2;
	}

	/**
	 * Pads a formatted number to two decimals: "7" gives "7.00", "7.5" gives "7.50", and "7.55" is
	 * returned as is.
	 */
	public static String fillZero(String p) {
		int twoLastIndexOf = p.indexOf(".");
		if (twoLastIndexOf == -1) {
			p = p + ".00";
		} else if (twoLastIndexOf == p.length() - 2) {
			p = p + "0";
		}
		return p;
	}

	/**
	 * setCompoundDrawables draws with the drawable's own bounds, so they are set to its minimum
	 * size first; passing null clears the other three sides, and the next three helpers do the
	 * same for their side.
	 */
	public static void setBottomDrawable(Context context, TextView textView, int drawable) {
		Drawable nav_up = context.getResources().getDrawable(drawable);
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),nav_up.getMinimumHeight());
		textView.setCompoundDrawables(null, null, null, nav_up);
	}

	public static void setLeftDrawable(Context context, TextView textView, int drawable) {
		Drawable nav_up = context.getResources().getDrawable(drawable);
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),nav_up.getMinimumHeight());
		textView.setCompoundDrawables(nav_up, null, null, null);
	}

	public static void setRightDrawable(Context context, TextView textView, int drawable) {
		Drawable nav_up = context.getResources().getDrawable(drawable);
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),nav_up.getMinimumHeight());
		textView.setCompoundDrawables(null, null, nav_up, null);
	}

	public static void setTopDrawable(Context context, TextView textView, int drawable) {
		Drawable nav_up = context.getResources().getDrawable(drawable);
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),nav_up.getMinimumHeight());
		textView.setCompoundDrawables(null, nav_up, null, null);
	}

	public interface TextUrlClickListener {
		void textUrlClick(String url);
	}

	public static void setSpan(final Context context, TextView content, String text, final TextUrlClickListener textUrlClickListener) {
		// Html.fromHtml would collapse raw newlines, so they become <br /> first; \r\n is replaced
		// before \n so a two-character line break yields one break, not two.
		String replace = text.replace("\r\n", "<br />").replace("\n", "<br />");
		Spanned from;
		// Bolds the first 【…】 only and drops any text before 【. Without a 】 after the 【 the text
		// is shown as it is.
		int openIndex = replace.indexOf("【");
		int closeIndex = replace.indexOf("】", openIndex + 1);
		if (openIndex >= 0 && closeIndex >= 0) {
			String substring = replace.substring(openIndex, closeIndex+1);
			String substring1 = replace.substring(closeIndex+1);
			from = Html.fromHtml("<strong>"+substring+"</strong>"+substring1);
		} else {
			from = Html.fromHtml(replace);
		}
		// 把链接替换为无下划线、点击打开详情页的链接
		SpannableStringBuilder spannable2 = new SpannableStringBuilder(from);
		int end = spannable2.length();
		URLSpan[] spans = spannable2.getSpans(0, end, URLSpan.class);
		// Each URLSpan is replaced by a no-underline span on the same range with the same flags; a
		// click opens the detail screen with the URL under webUrl and then tells the listener, if
		// one was given.
		for (final URLSpan span : spans) {
			int start = spannable2.getSpanStart(span);
			end = spannable2.getSpanEnd(span);
			int flags = spannable2.getSpanFlags(span);
			final String url = span.getURL();
			URLSpanNoUnderline myURLSpan = new URLSpanNoUnderline(url) {
				@Override
				public void onClick(View widget) {
					Intent intent =new Intent(context,StorkDetailActivity.class);
					Bundle bundle=new Bundle();
					bundle.putString("webUrl",url);
					intent.putExtras(bundle);
					context.startActivity(intent);
					if (textUrlClickListener !=null){
						textUrlClickListener.textUrlClick(url);
					}

				}
			};
			spannable2.setSpan(myURLSpan, start, end, flags);
			spannable2.removeSpan(span);
		}
		content.setLinksClickable(true);
		// LinkMovementMethod is what routes touches to the spans' onClick; without it the links
		// would not respond.
		content.setMovementMethod(LinkMovementMethod.getInstance());
		content.setText(spannable2);
	}


	/**
	 * Same as the four-argument version, but without bolding the 【…】 header and without a click
	 * listener.
	 */
	public static void setSpan(final Context context, TextView content, String text) {
		String replace = text.replace("\r\n", "<br />").replace("\n", "<br />");
		Spanned from = Html.fromHtml(replace);
		// 把链接替换为无下划线、点击打开详情页的链接
		SpannableStringBuilder spannable2 = new SpannableStringBuilder(from);
		int end = spannable2.length();
		URLSpan[] spans = spannable2.getSpans(0, end, URLSpan.class);
		for (final URLSpan span : spans) {
			int start = spannable2.getSpanStart(span);
			end = spannable2.getSpanEnd(span);
			int flags = spannable2.getSpanFlags(span);
			final String url = span.getURL();
			URLSpanNoUnderline myURLSpan = new URLSpanNoUnderline(url) {
				@Override
				public void onClick(View widget) {
					Intent intent =new Intent(context, StorkDetailActivity.class);
					Bundle bundle=new Bundle();
					bundle.putString("webUrl",url);
					intent.putExtras(bundle);
					context.startActivity(intent);

				}
			};
			spannable2.setSpan(myURLSpan, start, end, flags);
			spannable2.removeSpan(span);
		}
		content.setLinksClickable(true);
		content.setMovementMethod(LinkMovementMethod.getInstance());
		content.setText(spannable2);
	}

}
