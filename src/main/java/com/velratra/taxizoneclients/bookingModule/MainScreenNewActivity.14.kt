package com.velratra.taxizoneclients.bookingModule

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.activities.BaseActivity
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.bookingModule.helpers.StopItemListener
import com.velratra.taxizoneclients.bookingModule.helpers.TripStateChangeListener
import com.velratra.taxizoneclients.databinding.ActivityMainScreenNewBinding
import com.velratra.taxizoneclients.databinding.DialogNotificationBinding
import com.velratra.taxizoneclients.databinding.FragActionsheetBinding
import com.velratra.taxizoneclients.grepixutils.WebService
import com.velratra.taxizoneclients.model.City
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderNewListener
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil

class MainScreenNewActivity : BaseActivity(), OnMapReadyCallback,
    NotifyCarTypeChangeCallback,
    DirectionFinderNewListener, StopItemListener, TripStateChangeListener,
    GoogleMap.OnCameraIdleListener {
    companion object {
        val TAG: String = MainScreenNewActivity::class.java.simpleName
        var isActivityOpened = false
        var categorySt: String = ""
            set
    }

    private var mMap: GoogleMap? = null

    lateinit var binding: ActivityMainScreenNewBinding

    private fun setTestPolyLine() {
        val path_string =
            "cmmmDki|vMZgAjAeAdAcAn@m@\\\\[n@k@hAcAn@m@z@w@d@c@i@cAsCmEoAmB_AmAsCiEaBiCcBeCmAqB}@mAe@m@gB_CiAoB_A_BaAyAwAsBc@o@sByC]g@{BcDsAoBe@s@_B_CuAqBw@oAy@qAkAiBoAmB_A}AcBaC_BaCeBiC}@sA{@qA}@uA{AcCeA{Ao@eAkBiCwA{AqBoBsA}AeBgBkAeAqAc@{BNk@FyC\\\\}@OSgCQgCQsBIiAYmEMsBOgCQiCSkCQgCcBaBiAHcDZaFd@iDX_DZy@F_Fb@iDZkDXiDXcALw@uAOwBGeA[{DkAgCiAsBqAuBaB[wBYiAO{Dk@gBYyBEyBEgB?}BCwCA{BAyBAmAA{BAwDAyBA{BAoBAqB?}@A_ECyBAiBCyBAgA?gE?cBCeA?iDE@aD@mD?q@@gE@oBBmCBcC@}B@gA@aD@aF?yA@mC?oC"
        // PolyUtil.decode turns the encoded polyline string into an ordered list of LatLng points.
        val currentDecodedPoints = PolyUtil.decode(path_string)
        // The end marker goes on the last decoded point and needs at least two points. The
        // polyline below is added whatever the count.
        if (currentDecodedPoints.size >= 2) {
            mMap?.addMarker(
                MarkerOptions().position(
                    currentDecodedPoints[currentDecodedPoints.size - 1]
                )
                    .title("Test")
                    .icon(
                        BitmapDescriptorFactory.fromResource(
                            R.drawable.marker_25
                        )
                    )
            )
        }
        // A geodesic line follows the earth's curvature; the z-index of 4 draws it above overlays
        // with a lower z-index.
        val newPoly = PolylineOptions().geodesic(true)
            .color(resources.getColor(R.color.text_color_black_new))
            .width(8f)
            .zIndex(4f)
        newPoly.addAll(currentDecodedPoints)
        mMap?.addPolyline(newPoly)
    }

    override fun onAddNewStopClicked(position: Int) {}

    override fun onDirectionFinderStart() {}

    override fun onItemRemoved(position: Int) {}

    override fun onTripRequest() {}

    /**
     * Title changes sent to this activity are ignored.
     */
    override fun setTitle(title: CharSequence) {}

    class NotificationDialog(private val mainScreenNewActivity: MainScreenNewActivity) : DialogFragment() {


        override fun onStart() {
            super.onStart()
            val dialog = dialog
            // The window exists only once the dialog is created, so the full-screen, transparent
            // sizing waits until onStart.
            if (dialog != null && dialog.window != null) {
                val width = ViewGroup.LayoutParams.MATCH_PARENT
                val height = ViewGroup.LayoutParams.MATCH_PARENT
                dialog.window!!.setLayout(width, height)
                dialog.window!!
                    .setBackgroundDrawable(ColorDrawable(this.resources.getColor(R.color.transparent)))
            }
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?, savedInstanceState: Bundle?
        ): View {
            val controller = Controller.getInstance()
            // The push flag is cleared as soon as the dialog's view is built, before the user acts
            // on it.
            controller.isPush = false

            // The animation style goes on the window before the content view is returned.
            if (dialog!!.window != null) {
                val window = dialog!!.window
                window!!.attributes.windowAnimations = R.style.DialogAnimation
            }
            val dialogNotificationBinding: DialogNotificationBinding = DialogNotificationBinding.inflate(layoutInflater)
            // Every field shown or checked below comes from the stored remote message. A missing
            // key gives null rather than an error.
            val map: Map<String, String> = controller.getRemoteMessageData()
            val trip_id =  map["trip_id"]
            val trip_status = map["trip_status"]
            val  handler =  Handler()
            // Confirms the dialog on its own after five seconds
            val runnable =  Runnable {
                dialogNotificationBinding.notiDialogOk.performClick()
            }
            handler.postDelayed(runnable,5000)
            // The message line shows the "price" entry of the push data.
            dialogNotificationBinding.notiDialogMessage.text = map["price"]
            dialogNotificationBinding.notiDialogOk.setOnClickListener {
                try {
                    // Clearing the pending auto-confirm keeps a manual tap from being followed by
                    // a second click when the five seconds run out.
                    handler.removeCallbacks(runnable);
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                // Without a trip_status entry the tap does nothing, and the dialog stays open.
                if (trip_status != null) {
                    dialog?.dismiss()

                    // Only these statuses reload the trip, and each needs a trip_id entry. Begin,
                    // completed and expired match in any case; the others must match exactly. Any
                    // other status just closes the dialog.
                    if (trip_status == "delivery_receipt") {
                        (mainScreenNewActivity as BaseBookingActivity).getTripById(trip_id!!)
                    } else if (trip_status == "accept" || trip_status == "arrive" || trip_status == "paid" || trip_status == "paid_cancel" || trip_status == "completed" || trip_status == "Cash" || trip_status.equals("begin", ignoreCase = true) || trip_status.equals("completed", ignoreCase = true) || trip_status.equals("expired", ignoreCase = true) || trip_status == "declined_payment") {
                        (mainScreenNewActivity as BaseBookingActivity).getTripById(trip_id!!)
                    }
                }

            }
            setDialogNotificationLocalizeData(dialogNotificationBinding)
            return dialogNotificationBinding.root;
        }
        private fun setDialogNotificationLocalizeData(dialogNotificationBinding: DialogNotificationBinding) {
            dialogNotificationBinding.tvDialogNotificationHeader.text =Localizer.getLocalizerString("k_r16_s6_message")
            dialogNotificationBinding.notiDialogOk.text =Localizer.getLocalizerString("k_18_s4_otp_apply")

        }

        companion object {

            /**
             * Creates a notification dialog for the given activity.
             */
            fun newInstance(mainScreenNewActivity: MainScreenNewActivity): NotificationDialog =
                NotificationDialog(mainScreenNewActivity)
        }
    }
    class ActionSheetDialog(
        private val activity: MainScreenNewActivity,
        private val city: City
    ) : DialogFragment() {
        private val controller: Controller = Controller.getInstance()
        private lateinit var fragActionsheetBinding: FragActionsheetBinding
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // attachToRoot is false because the DialogFragment adds the returned view itself.
            fragActionsheetBinding = FragActionsheetBinding.inflate(inflater, container, false)
            handleView();
            return fragActionsheetBinding.root

        }

        fun handleView() {
            val str_pay_options = city.city_pay_options
            // Wallet is offered only when the "ewl" check passes and the city's options include
            // "wallet". Otherwise it is always hidden.
            if (WebService.check("ewl")) {
                if (str_pay_options.contains("wallet")) {
                    fragActionsheetBinding.actionWallet.visibility = View.VISIBLE
                } else {
                    fragActionsheetBinding.actionWallet.visibility = View.GONE
                }
            }else{
                fragActionsheetBinding.actionWallet.visibility = View.GONE
            }

            // Card and cash follow the city's pay options alone, with no extra check.
            if (str_pay_options.contains("stripe")) {
                fragActionsheetBinding.actionCard.visibility = View.VISIBLE
            } else {
                fragActionsheetBinding.actionCard.visibility = View.GONE
            }
            if (str_pay_options.contains("cash")) {
                fragActionsheetBinding.actionCash.visibility = View.VISIBLE
            } else {
                fragActionsheetBinding.actionCash.setVisibility(View.GONE)
            }

            fragActionsheetBinding.actionCancel.setOnClickListener { v: View? -> dismiss() }
            fragActionsheetBinding.actionCash.setOnClickListener { v: View? ->
                dismiss()
                activity.setPayMode("Cash")
            }
            fragActionsheetBinding.actionWallet.setOnClickListener { v: View? ->
                dismiss()
                activity.setPayMode("Wallet")
            }
            // Card does not set a pay mode here; it hands off to setPaymentMethod instead.
            fragActionsheetBinding.actionCard.setOnClickListener { v: View? ->
                dismiss()
                activity.setPaymentMethod()
            }
            // Tapping the sheet's background also dismisses it, the same as Cancel.
            fragActionsheetBinding.actionMainView.setOnClickListener(View.OnClickListener { v: View? -> dismiss() })
            setPayWithDialogLocalizeData()
        }
        private fun setPayWithDialogLocalizeData() {
            fragActionsheetBinding.actionSheetTitle.text = Localizer.getLocalizerString("k_r38_s9_pay_with")
            fragActionsheetBinding.actionCash.text = Localizer.getLocalizerString("k_r39_s9_cash")
            fragActionsheetBinding.actionCard.text = Localizer.getLocalizerString("k_r39_s9_card")
            fragActionsheetBinding.actionWallet.text = Localizer.getLocalizerString("k_r39_s9_wallet")
            fragActionsheetBinding.actionCancel.text = Localizer.getLocalizerString("k_30_s6_cancel_j")
        }
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Frameless and translucent, so the sheet draws over the screen with no dialog chrome.
            setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent)
            isCancelable = true
        }

    }

}
