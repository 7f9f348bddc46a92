package com.zensato.apps.humandroid.ui.fab

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import com.zensato.apps.humandroid.AttrIds
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.databinding.AdditionalFabBinding
import com.zensato.apps.humandroid.databinding.FabLayoutBinding
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.selvavik.apps.common.extensions.disableImageButton
import com.selvavik.apps.common.extensions.enableImageButton
import com.selvavik.apps.common.extensions.fadeIn
import com.selvavik.apps.common.extensions.fadeOut
import com.selvavik.apps.common.extensions.setClickListener

/**
 * With two or more items, the main FAB toggles a menu of item rows. Otherwise it reports actionKey
 * itself. There are only three holders, so a fourth item makes setUpFab throw
 * IndexOutOfBoundsException.
 */
class FabMenu(
    private val context: Context,
    private val binding: AdditionalFabBinding,
    private val actionKey: Int,
    private val listener: FabActionListener
) {
    // FAB items ready for display
    private var items: MutableList<FABItemData> = mutableListOf()

    /**
     * The holders that correspond to each row label + button.
     */
    private val fabHolders: List<FabLayoutBinding> = listOf(binding.firstFabHolder, binding.secondFabHolder, binding.thirdFabHolder)

    /**
     * The views that need to show or hide depending whether or not we are expanded. this is multiple
     * labels and buttons
     */
    private val expandedViews: MutableList<View> = mutableListOf()

    /**
     * Indicates whether the FAB menu is currently expanded or collapsed.
     */
    private var expanded = false

    /**
     * Indicates whether the FAB menu is fully initialized and ready for interaction.
     */
    private var ready = false

    /**
     * If the FAB menu is currently expanded, collapses it and returns `true`.
     *
     * @return `true` if the menu was expanded and is now collapsed, `false` if it was already
     * collapsed.
     */
    fun collapseIfOpen(): Boolean {
        // expanded flips as soon as collapse() is called, even though its animation is delayed, so
        // a second call returns false.
        return if (expanded) {
            collapse()

            true
        } else {
            false
        }
    }

    /**
     * Sets up the FAB layout and click listeners.
     */
    fun setUpFab() {
        // With a single item, or none, no menu opens. Clicking the main FAB reports actionKey, not
        // the item's own key.
        val showFabMenu = items.size > 1

        binding.mainFabContainer.visibility = View.VISIBLE

        binding.mainFab.setClickListener {
            // Clicks are ignored until setUpFab has finished and while disable() is in effect.
            if (ready) {
                if (showFabMenu) {
                    if (!expanded) {
                        expand()
                    } else {
                        collapse()
                    }
                } else {
                    listener.onActionSelected(actionKey)
                }
            }
        }

        // all items ready, lets create the fabs with add the data into the holders
        if (showFabMenu) {
            items.forEachIndexed { index, item ->
                fabHolders[index].let { holder ->
                    bindFabItem(holder, item)

                    // Views are added as label/button pairs in item order, and expand() animates
                    // them in that order.
                    expandedViews.add(holder.messageText)
                    expandedViews.add(holder.fab)
                }
            }

            binding.backgroundOverlay.setOnClickListener { collapseIfOpen() }
        }

        // ready is set only after the holders and listeners are bound.
        ready = true

        showMainFab()
    }

    fun bindFabItem(
        holder: FabLayoutBinding,
        item: FABItemData,
    ) {
        holder.messageText.text = item.fabLabel
        holder.fab.setImageResource(item.fabIconId)

        // Label and button both select the item, and selecting also collapses the menu.
        holder.messageText.setOnClickListener { notifyItemSelected(item) }
        holder.fab.setOnClickListener { notifyItemSelected(item) }
    }

    private fun notifyItemSelected(item: FABItemData) {
        listener.onActionSelected(item.actionKey)

        collapse()
    }

    private fun expand() {
        // Animations start after 50 ms, but expanded is set right away, so a quick second tap
        // already collapses. Collapse posts with 100 ms, so its animations run after these.
        Handler(Looper.getMainLooper()).postDelayed({
            val colorAnimators = createColorAnimators(
                ColorIds.fabIdleColor to ColorIds.fabActiveColor,
                ColorIds.fabIdleIconColor to ColorIds.fabActiveIconColor
            )

            colorAnimators.forEach { it.start() }

            val animationExpand = AnimationUtils.loadAnimation(context, AttrIds.expandAnimation)

            binding.mainFab.startAnimation(animationExpand)

            binding.backgroundOverlay.fadeIn()
            binding.additionalFabHolder.fadeIn()

            // animate all items
            val animations = mutableListOf<Animation>()

            // A separate Animation is loaded for each entry in expandedViews.
            expandedViews.indices.forEach { _ ->
                val animation = AnimationUtils.loadAnimation(context, AttrIds.itemShowAnimation)

                animations.add(animation)
            }

            expandedViews.indices.forEach {
                val anim = animations[it]

                // The view is made visible before its show animation starts.
                expandedViews[it].visibility = View.VISIBLE

                expandedViews[it].startAnimation(anim)
            }
        }, 50)

        expanded = true
    }

    fun collapse() {
        // expandedViews keep VISIBLE here, and the next expand() sets them visible again.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.backgroundOverlay.fadeOut()

            binding.additionalFabHolder.fadeOut()

            val colorAnimators = createColorAnimators(
                ColorIds.fabActiveColor to ColorIds.fabIdleColor,
                ColorIds.fabActiveIconColor to ColorIds.fabIdleIconColor
            )

            colorAnimators.forEach { it.start() }

            // start animation
            val animationCollapse = AnimationUtils.loadAnimation(
                context,
                AttrIds.collapseAnimation
            )

            binding.mainFab.startAnimation(animationCollapse)
        }, 100)

        expanded = false
    }

    /**
     * Disables all interactions with the main FAB
     */
    fun disable() {
        // Only main FAB clicks are gated. Item rows and the overlay still respond.
        ready = false
    }

    /**
     * Enabled all interactions with the main FAB
     */
    fun enable() {
        ready = true
    }

    fun markMainFabEnabled() {
        // ready is unchanged. Use enable() and disable() to control whether clicks act.
        DateViewUtils.showWithScaleAnimation(binding.mainFab)
    }

    fun markMainFabDisabled() {
        DateViewUtils.hideWithScaleAnimation(binding.mainFab)
    }

    fun clickMainFab() {
        // The click goes through the same ready check as a user tap.
        binding.mainFab.performClick()
    }

    fun hideMainFab() {
        // ready is unchanged, so clicks still act unless disable() is called.
        binding.mainFab.disableImageButton()
    }

    fun showMainFab() {
        binding.mainFab.enableImageButton()
    }

    /**
     * Creates the [ValueAnimator]s that transition the main FAB's background and icon colors.
     *
     * Each [ValueAnimator] interpolates between the start and end colors and applies
     * its animated value to the main FAB.
     *
     * @param backgroundColors The start and end color of the FAB background.
     * @param iconColors The start and end color of the FAB icon.
     * @return A list of [ValueAnimator] instances that can be used to animate color transitions.
     */
    private fun createColorAnimators(
        backgroundColors: Pair<Int, Int>,
        iconColors: Pair<Int, Int>
    ): List<ValueAnimator> {
        // Background and icon are animated by separate animators, each lasting 250 ms.
        return listOf(
            createColorAnimator(backgroundColors.first, backgroundColors.second)
                .apply {
                    addUpdateListener { animator ->
                        val color = animator.animatedValue as Int

                        binding.mainFab.backgroundTintList = ColorStateList.valueOf(color)
                    }
                },
            createColorAnimator(iconColors.first, iconColors.second)
                .apply {
                    addUpdateListener { animator ->
                        val color = animator.animatedValue as Int

                        binding.mainFab.imageTintList = ColorStateList.valueOf(color)
                    }
                }
        )
    }

    private fun createColorAnimator(startColorRes: Int, endColorRes: Int): ValueAnimator {
        // The arguments are color resource ids, resolved here to ARGB ints. ArgbEvaluator blends
        // per channel: halfway from 0xFF000000 to 0xFFFFFFFF gives about 0xFF7F7F7F.
        val startColor = ContextCompat.getColor(context, startColorRes)
        val endColor = ContextCompat.getColor(context, endColorRes)

        return ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor).apply {
            duration = 250L
        }
    }

    /**
     * A simple data class for building Floating Action Buttons
     */
    data class FABItemData(
        val fabLabel: String,
        val fabIconId: Int,
        val actionKey: Int
    )

    /**
     * A listener that exposes selected actions.
     */
    fun interface FabActionListener {
        /**
         * Receives either the menu's actionKey or the selected item's actionKey.
         */
        fun onActionSelected(actionKey: Int)
    }

    /**
     * A builder responsible for constructing a [FabMenu].
     *
     * Allows adding FAB items dynamically before finalizing the menu.
     *
     * @param context The UI context required for accessing resources and system services.
     * @param binding The layout binding used to reference FAB-related views.
     * @param actionKey The action key identifying the context in which the FAB menu is used.
     * @param listener The objects listening for items that can be selected.
     */
    class FabMenuBuilder(
        private val context: Context,
        private val binding: AdditionalFabBinding,
        private val actionKey: Int,
        private val listener: FabActionListener
    ) {
        /**
         * The built menu receives this same list, not a copy. Items added after build() change its
         * list but get no bound holder.
         */
        private val items: MutableList<FABItemData> = mutableListOf()

        /**
         * Adds a new FAB item to the [FabMenu].
         *
         * @param fabLabel The label text corresponding to the Fab.
         * @param icon The icon representing the Fab.
         * @param action The key used to identify the Fab.
         * @return The current [FabMenuBuilder] instance for method chaining.
         */
        fun addItem(fabLabel: String, @DrawableRes icon: Int, @IdRes action: Int): FabMenuBuilder {
            items.add(FABItemData(fabLabel, icon, action))

            return this
        }

        /**
         * Finalizes the [FabMenu] with the configured FAB items.
         *
         * @return The constructed [FabMenu] instance with all specified Fabs.
         */
        fun build(): FabMenu {
            return FabMenu(context, binding, actionKey, listener).apply {
                // Must be assigned before setUpFab, which reads items to choose between menu mode
                // and a direct action.
                items = this@FabMenuBuilder.items
                setUpFab()
            }
        }
    }
}
