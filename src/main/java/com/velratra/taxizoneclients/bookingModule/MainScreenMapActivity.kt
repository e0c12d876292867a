package com.velratra.taxizoneclients.bookingModule

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.databinding.StopLocationViewBinding
import com.velratra.taxizoneclients.utils.Utils
import com.velratra.taxizoneclients.utils.UtilsKt
import com.velratra.taxizoneclients.utils.custom.textdrawable.TextDrawable

/**
 * Draws a stop marker to a bitmap. With no resourceId it draws a round badge holding the text in
 * upper case. Otherwise it uses the pick-location icon with no badge.
 */
fun createDrawableFromViewStopMarkers(context: Context, text: String = "", resourceId: Int? = null): Bitmap {
    val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val view = StopLocationViewBinding.inflate(mInflater)
    if (resourceId == null) {
        view.ivStop.setBackgroundResource(R.drawable.circle_white_stroke_grey)
        view.ivStop.setPadding(Utils.dpToPx(2f), Utils.dpToPx(2f), Utils.dpToPx(2f), Utils.dpToPx(2f))
        val drawable = TextDrawable.builder()
            .beginConfig()
            .textColor(ContextCompat.getColor(context, R.color.label_color_new))
            .fontSize((Utils.spToPx(22f)).toInt()) /* size in px */
            .useFont(Typeface.createFromAsset(context.assets, "Karla-Bold.ttf"))
            .toUpperCase()
            .height(Utils.dpToPx(26f))
            .width(Utils.dpToPx(26f))
            .endConfig().buildRound(text, ContextCompat.getColor(context, R.color.white_new))
        view.ivStop.setImageBitmap(UtilsKt.drawableToBitmap(drawable))
    } else {
        view.ivStop.setPadding(Utils.dpToPx(3f), Utils.dpToPx(3f), Utils.dpToPx(3f), Utils.dpToPx(3f))
        view.ivStop.setBackgroundResource(R.color.transparent)
        view.ivStop.setImageResource(R.drawable.ic_pick_location)
    }

    // The view is never attached to a window, so it is measured and laid out here by hand. The
    // bitmap takes its measured size.
    val displaymetrics: DisplayMetrics = context.getResources().getDisplayMetrics()

    view.root.setLayoutParams(FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    view.root.measure(displaymetrics.widthPixels, displaymetrics.heightPixels)
    view.root.layout(0, 0, displaymetrics.widthPixels, displaymetrics.heightPixels)
    view.root.buildDrawingCache()
    // ARGB_8888 keeps the marker's transparent areas.
    val bitmap =
        Bitmap.createBitmap(view.root.measuredWidth, view.root.measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    view.root.draw(canvas)
    return Bitmap.createScaledBitmap(bitmap, bitmap.width, bitmap.height, true)
}
