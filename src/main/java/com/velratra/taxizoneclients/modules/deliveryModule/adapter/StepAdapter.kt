/*
 * Renders Step objects as a numbered vertical stepper and moves the open flag between them.
 * Navigation calls such as goToNextStep scan for the open step, require every earlier step to be
 * completed, flip open flags on the Step objects in place and call notifyItemChanged. bind then
 * redraws each affected row from its step's open and completed flags. Because steps are changed in
 * place, a caller holding the same objects sees the new flags.
 */
package com.velratra.taxizoneclients.modules.deliveryModule.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.databinding.ListItemStepLayoutBinding
import com.velratra.taxizoneclients.modules.deliveryModule.custom.verticalstepperform.UIHelper
import com.velratra.taxizoneclients.modules.deliveryModule.model.Step

class StepAdapter(var steps: List<Step> = ArrayList()) :
    RecyclerView.Adapter<StepAdapter.StepViewHolder>() {

    class StepViewHolder(itemView: View, val useAnimations: Boolean, val binding: ListItemStepLayoutBinding) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * The row number is the 1-based adapter position and size is the full list length. With 3
         * steps, the row at index 2 shows "3", counts as last and hides its connector line1.
         */
        fun bind(step: Step, size: Int) {
            val position = this.bindingAdapterPosition + 1
            val isLastStep = position == size
            binding.stepNumber.text = position.toString()
            updateTitleTextViewValue(step)
            updateSubtitleTextViewValue(step)
            if (isLastStep) {
                binding.line1.visibility = View.GONE
            } else {
                binding.line1.visibility = View.VISIBLE
            }

            // A step is shown as active when it is open or already completed
            val active = step.isOpen() || step.isCompleted()
            // Inactive rows dim the title and number to 30% opacity and make the subtitle fully
            // transparent.
            val mainContentAlpha = if (active) 1.0f else 0.3f
            val subtitleContentAlpha = if (active) 1.0f else 0.0f

            binding.stepTitle.alpha = mainContentAlpha
            binding.stepSubtitle.alpha = subtitleContentAlpha
            binding.stepNumber.alpha = mainContentAlpha

            // Tint for the circle: the theme colour for active rows, hint_color_new otherwise.
            var backgroundToUse: Int
            if (active) {
                backgroundToUse = ContextCompat.getColor(
                    itemView.context,
                    R.color.theme
                )
            } else {
                backgroundToUse = ContextCompat.getColor(
                    itemView.context,
                    R.color.hint_color_new
                )
            }
            if (!active) {
                backgroundToUse = ContextCompat.getColor(
                    itemView.context,
                    R.color.hint_color_new
                )
            }

            val circleDrawable =
                ContextCompat.getDrawable(binding.stepNumberCircle.context, R.drawable.circle_step_done)


            circleDrawable?.colorFilter = PorterDuffColorFilter(backgroundToUse, PorterDuff.Mode.SRC_IN)
            binding.stepNumberCircle.background = circleDrawable

            // Both helpers replace the circle background with their own tinted drawable. The final
            // circle colour therefore follows completion (theme or off_white_new), not the active
            // tint above.
            if (step.isCompleted()) {
                showDoneIconAndHideStepNumber()
            } else if (!step.isOpen() && step.isCompleted()) {
                showDoneIconAndHideStepNumber()
            } else {
                showStepNumberAndHideDoneIcon()
            }

            // Subtitle visibility changes without animation here, so rebinding a row never plays a
            // slide.
            updateSubtitleTextViewValue(step)
            updateSubtitleVisibility(step, false)
        }

        /**
         * Slides the subtitle down only when it has text and the step is open or completed; in
         * every other case it is slid up, both through UIHelper.
         */
        private fun updateSubtitleVisibility(step: Step, useAnimations: Boolean) {
            val subtitleText = getActualSubtitleText(step)
            if (subtitleText.isNotEmpty() && (step.isOpen() || step.isCompleted())) {
                UIHelper.slideDownIfNecessary(binding.stepSubtitle, useAnimations)
            } else {
                UIHelper.slideUpIfNecessary(binding.stepSubtitle, useAnimations)
            }
        }

        /**
         * Writes the title only when it differs from the shown text and reports whether it did. A
         * null title never equals the text read here, so it is written and true is returned.
         */
        private fun updateTitleTextViewValue(step: Step): Boolean {
            val currentText = binding.stepTitle.text?.toString().orEmpty()
            val newText = step.title
            if (newText != currentText) {
                binding.stepTitle.text = newText
                return true
            }
            return false
        }

        /**
         * An empty subtitle returns true when old text is showing but leaves that text in the
         * view, relying on updateSubtitleVisibility to slide it up.
         */
        private fun updateSubtitleTextViewValue(step: Step): Boolean {
            val currentText = binding.stepSubtitle.text?.toString() ?: ""
            val actualSubtitleText = getActualSubtitleText(step)
            if (actualSubtitleText != currentText) {
                if (actualSubtitleText != "") {
                    binding.stepSubtitle.setText(actualSubtitleText)
                }
                return true
            }
            return false
        }

        private fun getActualSubtitleText(step: Step): String {
            return step.subtitle ?: ""
        }

        /**
         * Completed look: theme-coloured title, check icon in place of the number, circle tinted
         * with the theme colour.
         */
        private fun showDoneIconAndHideStepNumber() {
            binding.stepTitle.setTextColor(ContextCompat.getColor(binding.stepTitle.context, R.color.theme))
            binding.stepDoneIcon.visibility = View.VISIBLE
            binding.stepNumber.visibility = View.GONE
            val circleDrawable =
                ContextCompat.getDrawable(binding.stepNumberCircle.context, R.drawable.circle_step_done)
            circleDrawable?.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(
                    binding.stepNumberCircle.context,
                    R.color.theme
                ), PorterDuff.Mode.SRC_IN
            )
            binding.stepNumberCircle.background = circleDrawable
        }

        /**
         * Pending look: title in title_color_new, number visible, done icon gone, circle tinted
         * off_white_new.
         */
        private fun showStepNumberAndHideDoneIcon() {
            binding.stepTitle.setTextColor(
                ContextCompat.getColor(
                    binding.stepTitle.context,
                    R.color.title_color_new
                )
            )
            binding.stepDoneIcon.visibility = View.GONE
            binding.stepNumber.visibility = View.VISIBLE
            val circleDrawable =
                ContextCompat.getDrawable(binding.stepNumberCircle.context, R.drawable.circle_step_done)
            circleDrawable?.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(
                    binding.stepNumberCircle.context,
                    R.color.off_white_new
                ), PorterDuff.Mode.SRC_IN
            )
            binding.stepNumberCircle.background = circleDrawable
        }
    }

    override fun getItemCount(): Int {
        return steps.size
    }

    /**
     * Rows are not attached to parent because RecyclerView attaches them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
        val binding = ListItemStepLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StepViewHolder(binding.root, true, binding)
    }

    /**
     * Positions outside the list, including -1, are skipped, so the row keeps whatever it showed
     * before.
     */
    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        if (steps.size > position && position != -1) {
            val step = steps[position]
            holder.bind(step, steps.size)
        }
    }

    /**
     * Replaces the list and redraws every row, with no per-item diffing.
     */
    fun updateSteps(steps: List<Step>) {
        this.steps = steps
        notifyDataSetChanged()
    }

    /**
     * With no open step the position is -1, which markStepAsCompleted ignores.
     */
    @Synchronized
    fun markOpenStepAsCompleted(useAnimations: Boolean) {
        val openStepPosition = getOpenStepPosition()
        markStepAsCompleted(openStepPosition, useAnimations)
    }

    /**
     * Out-of-range positions are ignored; otherwise only that row is rebound, and bind switches it
     * to the done icon.
     */
    fun markStepAsCompleted(stepPosition: Int, useAnimations: Boolean) {
        if (stepPosition >= 0 && stepPosition < steps.size) {
            steps[stepPosition].completed = true
            notifyItemChanged(stepPosition)
        }
    }

    @Synchronized
    fun markOpenStepAsUncompleted(useAnimations: Boolean) {
        val openStepPosition = getOpenStepPosition()
        markStepAsUncompleted(openStepPosition, useAnimations)
    }

    fun markStepAsUncompleted(stepPosition: Int, useAnimations: Boolean) {
        if (stepPosition >= 0 && stepPosition < steps.size) {
            steps[stepPosition].completed = false
            notifyItemChanged(stepPosition)
        }
    }

    @Synchronized
    fun isOpenStepCompleted(): Boolean {
        val openStepPosition = getOpenStepPosition()
        return isStepCompleted(openStepPosition)
    }

    fun isStepCompleted(stepPosition: Int): Boolean {
        return if (stepPosition >= 0 && stepPosition < steps.size) {
            steps[stepPosition].isCompleted()
        } else {
            false
        }
    }

    fun isAnyStepCompleted(): Boolean {
        val stepCount = steps.size
        var i = 0
        while (i < stepCount) {
            if (steps[i].isCompleted()) {
                return true
            }
            i++
        }
        return false
    }

    /**
     * Checks indices stepPosition-1 down to 0 without stopping early, so 0 gives true;
     * stepPosition must not exceed steps.size. Example: completed [true, false, true] at position
     * 2 checks indices 1 and 0 and returns false.
     */
    fun areAllPreviousStepsCompleted(stepPosition: Int): Boolean {
        var areAllStepsCompleted = true
        for (i in stepPosition - 1 downTo 0) {
            areAllStepsCompleted = areAllStepsCompleted and steps[i].isCompleted()
        }
        return areAllStepsCompleted
    }

    fun areAllStepsCompleted(): Boolean {
        return areAllPreviousStepsCompleted(steps.size)
    }

    /**
     * Gives the same answer as areAllStepsCompleted but stops at the first incomplete step; true
     * for an empty list.
     */
    fun isFormCompleted(): Boolean {
        for (step in steps) {
            if (!step.isCompleted()) {
                return false
            }
        }
        return true
    }

    /**
     * With no open step the target is -1 + 1 = 0, so the first step opens.
     */
    @Synchronized
    fun goToNextStep(useAnimations: Boolean): Boolean {
        val openStepPosition = getOpenStepPosition()
        return goToStep(openStepPosition + 1, useAnimations)
    }

    /**
     * From step 0 the target is -1, and with no open step it is -2; goToStep rejects both.
     */
    @Synchronized
    fun goToPreviousStep(useAnimations: Boolean): Boolean {
        val openStepPosition = getOpenStepPosition()
        return goToStep(openStepPosition - 1, useAnimations)
    }

    /**
     * Refuses once every step is completed, when the target is already open, or when an earlier
     * step is incomplete. Example: completed [true, true, false] with step 2 open: goToStep(1)
     * checks only index 0, passes and opens step 1.
     */
    @Synchronized
    fun goToStep(stepPosition: Int, useAnimations: Boolean): Boolean {
        if (isFormCompleted()) {
            return false
        }
        val openStepPosition = getOpenStepPosition()
        if (openStepPosition != stepPosition && stepPosition >= 0 && stepPosition <= steps.size && areAllPreviousStepsCompleted(
                stepPosition
            )
        ) {
            openStep(stepPosition, useAnimations)
            return true
        }
        return false
    }

    /**
     * Closes the currently open step before opening the target; both rows are rebound.
     */
    @Synchronized
    private fun openStep(stepToOpenPosition: Int, useAnimations: Boolean) {
        if (stepToOpenPosition >= 0 && stepToOpenPosition < steps.size) {
            val openStepPosition = getOpenStepPosition()
            if (openStepPosition != -1) {
                val openStep = steps[openStepPosition]
                openStep.open = false
                notifyItemChanged(openStepPosition)
            }
            val stepToOpen = steps[stepToOpenPosition]
            stepToOpen.open = true
            notifyItemChanged(stepToOpenPosition)
        }
    }

    /**
     * Returns the lowest index with open set, or -1 when none is open.
     */
    @Synchronized
    fun getOpenStepPosition(): Int {
        val stepCount = steps.size
        for (i in 0 until stepCount) {
            if (steps[i].isOpen()) {
                return i
            }
        }
        return -1
    }

    /**
     * The getter locks on the adapter like the other lookups and returns null when no step is
     * open.
     */
    @get:Synchronized
    val openStep: Step?
        get() = getOpenStepHelper()

    /**
     * Runs the same scan as getOpenStepPosition but returns the Step itself, so changes to it
     * alter the list's item.
     */
    private fun getOpenStepHelper(): Step? {
        val stepCount = steps.size
        for (i in 0 until stepCount) {
            val step = steps[i]
            if (step.isOpen()) {
                return step
            }
        }
        return null
    }
}
