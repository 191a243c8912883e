/*
 * Appends text to the given content and makes part of it a clickable link, drawn without
 * underline, that forwards clicks to a View.OnClickListener. Both methods set LinkMovementMethod
 * and a transparent highlight on the TextView but only return the Spannable, so the caller still
 * has to pass it to setText.
 */
package com.talrarel.ui.common.span;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class SpanUtils {

    public static Spannable SpanLastWithClick(TextView tv, String content,String span,final View.OnClickListener listener) {


        // The link covers the last span.length() characters: content "Agree " (6 characters) plus
        // span "terms" (5) gives a link over 6..11.
        SpannableStringBuilder builder = new SpannableStringBuilder(content).append(span);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides the default link style with a fixed color and no underline.
                ds.setColor(Color.parseColor("#2BACDC"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // listener is invoked on every click without a null check, so it must not be null.
                listener.onClick(widget);
            }
        }, builder.length()- span.length(), builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 下面两行代码，一个是设置SpannableString可以响应超链接click事件，另一个是去除点击时的背景高亮
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // Without LinkMovementMethod the ClickableSpan would receive no clicks.
        tv.setHighlightColor(Color.TRANSPARENT);

        return builder;

    }

    public static Spannable intitleToSpanWithClick(TextView tv, String content,final View.OnClickListener listener) {
        String intitle = " 取个名字 ";
        String end = "吧。";

        SpannableStringBuilder builder = new SpannableStringBuilder(content).append(intitle).append(end);
        // The link covers only intitle and skips the trailing end text. With a 4-character
        // content, intitle occupies 4..10 and end occupies 10..12, so the link spans 4..10.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#2BACDC"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }
        }, builder.length()-intitle.length()-end.length(), builder.length()-end.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 下面两行代码，一个是设置SpannableString可以响应超链接click事件，另一个是去除点击时的背景高亮
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // The movement method and highlight are set on the TextView even though this text is not
        // applied to it here.
        tv.setHighlightColor(Color.TRANSPARENT);


        return builder;
    }
}
