/*
 * A MotionLayout avatar that inflates avatar_layout and shows a layered drawable. setUser picks a
 * LayerDrawable by configuration type, blanks its avatar layer and fills the acronym and menu
 * layers. It then loads the user's image asynchronously into the avatar layer, falling back to the
 * transparent layer on failure. When showCutout has set hasCutout, both draw and dispatchDraw clip
 * a circle out of the top-right corner, and drawBadge paints a smaller filled circle inside it.
 * animateShow and animateHide move between MotionLayout states, or jump the progress directly.
 */
package com.cydaza.rider.presentation.customviews.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Region
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.res.ResourcesCompat
import br.com.bravono.R
import com.cydaza.rider.core.text.getAcronym
import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.domain.user.NotificationSubscription
import com.cydaza.rider.domain.user.PhoneNumber
import com.cydaza.rider.domain.user.UserLoyaltyProgram
import com.cydaza.rider.domain.user.UserSource
import com.cydaza.rider.presentation.avatar.configuration.AcronymDrawableBuilder
import com.cydaza.rider.presentation.avatar.configuration.AcronymStyle
import com.cydaza.rider.presentation.avatar.configuration.AvatarConfiguration
import com.cydaza.rider.presentation.avatar.configuration.AvatarType
import com.cydaza.rider.presentation.customviews.loader.LoaderImageView
import com.cydaza.rider.presentation.userinfo.AvatarUser
import com.cydaza.rider.presentation.util.DimenUtils
import com.cydaza.rider.presentation.util.DrawableUtils
import com.cydaza.rider.presentation.util.ImageLoader
import com.cydaza.rider.presentation.util.loadBitmap

class AvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : MotionLayout(context, attrs) {

  companion object {
    /**
     * Pixel values, computed once for the companion, shared by the clip circle and the badge
     * circle.
     */
    private val BADGE_SIZE = DimenUtils.dpToPx(12)
    private val BADGE_STROKE_WIDTH = DimenUtils.dpToPx(2)

    val borderWidth: Int
      get() = BADGE_STROKE_WIDTH
    val badgeSize: Int
      get() = BADGE_SIZE
  }

  /**
   * setUser compares against this with equality and skips rebuilding the drawable for an equal
   * user.
   */
  var lastUserLoaded: DomainUser? = null

  private val avatarImageView: LoaderImageView get() = findViewById(R.id.avatarImageView)

  private var hasCutout = false
  /**
   * Starts from a resource colour, is replaced by showCutout, and is copied into borderPaint on
   * each drawBadge.
   */
  @ColorInt private var borderColor: Int = resources.getColor(R.color.text_fb_negative)
  private val borderPaint: Paint = Paint().apply {
    isAntiAlias = true
    color = borderColor
  }

  /**
   * The setter only refreshes the loader. Type and composition are read on the next setUser, which
   * does nothing visible for a user equal to lastUserLoaded.
   */
  var configuration: AvatarConfiguration = AvatarConfiguration(
    composition = AcronymStyle.Standard()
  )
    set(value) {
      field = value
      refreshLoader()
    }

  init {
    LayoutInflater.from(context).inflate(R.layout.avatar_layout, this, true)
    setWillNotDraw(false) // Needed for `draw()` to be called
  }

  /**
   * Replaces the avatar layer with a transparent drawable, used as the placeholder before loading
   * and after a failed load.
   */
  private fun setAvatarAsTransparent(drawable: LayerDrawable) {
    drawable.setDrawableByLayerId(
      R.id.avatar,
      ResourcesCompat.getDrawable(resources, R.drawable.transparent_drawable, null)
    )
  }

  fun setImage(drawable: Drawable) = avatarImageView.setImageDrawable(drawable)

  /**
   * Sets the bitmap only on success and keeps the current image otherwise. It relies on the bitmap
   * being non-null whenever success is true.
   */
  fun loadUrl(urlString: String) {
    ImageLoader(context)
      .load(urlString) { success, bitmap ->
        if (success) {
          val imageView: LoaderImageView = avatarImageView
          imageView.setImageBitmap(bitmap!!)
        }
      }
  }

  fun setUser(user: DomainUser): Unit = with(context) {
    if (user != lastUserLoaded) {
      lastUserLoaded = user

      val avatarType = configuration.type

      // Exhaustive over the three AvatarType values. The cast is needed because the layers are
      // later replaced by id.
      val avatar = DrawableUtils.getDrawableCompat(this, when(avatarType) {
        AvatarType.NORMAL -> R.drawable.avatar
        AvatarType.WITH_OVERLAYER -> R.drawable.avatar_with_overlayer
        AvatarType.MENU -> R.drawable.avatar_menu
      }) as LayerDrawable
      setAvatarAsTransparent(avatar)
      avatarImageView.apply {
        setImageDrawable(avatar)
      }

      val acronym = createAcronymDrawable(user)
      setAcronym(avatar, acronym)

      val menuIcon = DrawableUtils.getDrawableCompat(this, R.drawable.ic_burger)
      setMenuIcon(avatar, menuIcon)

      // Runs last, so the transparent avatar layer and the acronym are already shown while the
      // image loads.
      loadAvatarImage(this, avatar, user.avatarURL)
    }
    // Runs even for an unchanged user, so a change of configuration type is still reflected here.
    updateAccessibility()
  }

  fun setUserFrom(user: AvatarUser) {
    setUser(user.toDomainUser())
  }

  override fun dispatchDraw(canvas: Canvas?) = drawWithCutout(canvas) { super.dispatchDraw(canvas) }

  override fun draw(canvas: Canvas?) {
    drawWithCutout(canvas) { super.draw(canvas) }
    // Drawn after the clip is restored. With a 12dp badge and a 2dp stroke, the hole radius is 8dp
    // and the badge radius is 6dp, leaving a 2dp transparent ring.
    drawBadge(canvas)
  }

  override fun getAccessibilityClassName(): CharSequence {
    // Accessibility services report this view as a button.
    return Button::class.java.name
  }

  fun updateAccessibility() {
    if (configuration.type == AvatarType.MENU) {
      contentDescription = context.getString(R.string.accessibilitylabel_menu)
      importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    } else {
      importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }
  }

  fun drawWithCutout(canvas: Canvas?, block: () -> Unit) {
    if (hasCutout) {
      val clipPath = Path()
      // The circle is centred at (width − BADGE_SIZE/2, BADGE_SIZE/2), in the top-right corner.
      // DIFFERENCE removes it, and save/restore limits the clip to the block.
      val radius = BADGE_SIZE / 2.0F + BADGE_STROKE_WIDTH
      clipPath.addCircle(width - BADGE_SIZE / 2.0F, BADGE_SIZE / 2.0F, radius, Path.Direction.CW)
      canvas?.save()
      canvas?.clipPath(clipPath, Region.Op.DIFFERENCE)
      block()
      canvas?.restore()
    } else {
      block()
    }
  }

  fun refreshLoader() {
    // Only stops loading; a true showLoader does not start it here.
    if (!configuration.showLoader) {
      avatarImageView.stopLoading()
    }
  }

  fun drawBadge(canvas: Canvas?) {
    if (hasCutout) {
      borderPaint.color = borderColor
      canvas?.drawCircle(width - BADGE_SIZE / 2.0F, BADGE_SIZE / 2.0F, BADGE_SIZE / 2.0F, borderPaint)
    }
  }

  fun createCircularBitmap(
    bitmap: Bitmap,
    @ColorRes color: Int
  ): Bitmap {
    // The output has the source's size and config. A filled circle with the shorter side as
    // diameter is painted first, then the source is drawn over it at the origin.
    val output = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)

    val canvas = Canvas(output)

    val paint = Paint()
    paint.color = ResourcesCompat.getColor(resources, color, null)
    paint.style = Paint.Style.FILL_AND_STROKE
    paint.isAntiAlias = true
    paint.strokeWidth = 1f
    canvas.drawCircle(
      bitmap.width / 2f,
      bitmap.height / 2f,
      Math.min(bitmap.width / 2f, bitmap.height / 2f),
      paint
    )
    canvas.drawBitmap(bitmap, 0f, 0f, null)

    return output
  }

  fun pickColor(email: String): Int {
    val colors = listOf(
      R.color.decoration_blue_love_light, R.color.decoration_amber_regular,
      R.color.decoration_orange_regular, R.color.decoration_blue_regular
    )
    // hashCode % 4 lies in -3..3, and abs maps it to 0..3. For example, a hash of -6 gives -2,
    // then 2, which selects decoration_orange_regular.
    val colorIndex = Math.abs(email.hashCode() % colors.size)
    return colors[colorIndex]
  }

  fun createAcronymDrawable(user: DomainUser): Drawable {
    val acronymDrawableBuilder = AcronymDrawableBuilder(context)
    acronymDrawableBuilder.setBackgroundColor(pickColor(user.email))
    acronymDrawableBuilder.setTextSize(configuration.composition.textSize)
    acronymDrawableBuilder.setTextColor(configuration.composition.textColor)
    acronymDrawableBuilder.setText(user.fullName.getAcronym(2))
    return acronymDrawableBuilder.build()
  }

  fun clearCutout() {
    hasCutout = false
    invalidate()
  }

  /**
   * With animate, plays hideTransition into defaultAvatarView over duration ms; otherwise it sets
   * the current transition's progress to 0.
   */
  fun animateHide(animate: Boolean = true, duration: Int = 300) {
    if (animate) {
      setTransition(R.id.hideTransition)
      setTransitionDuration(duration)
      transitionToState(R.id.defaultAvatarView)
    } else {
      setProgress(0f)
    }
  }

  fun resetLoader() {
    avatarImageView.stopLoading()
  }

  fun fixGravatarUrl(url: String): String {
    // For Gravatar URLs only, the default-image parameter is changed from blank to 404. A missing
    // image then fails to load, and loadAvatarImage falls back to the transparent layer, leaving
    // the acronym visible.
    return if (url.contains("gravatar.com")) {
      url.replace("d=blank", "d=404", false)
    } else {
      url
    }
  }

  fun setAcronym(avatar: LayerDrawable, acronym: Drawable) {
    avatar.setDrawableByLayerId(R.id.acronym, acronym)
    avatar.invalidateSelf()
  }

  fun loadAvatarImage(
    context: Context,
    avatar: LayerDrawable,
    avatarURL: String?
  ) {
    // On success, the avatar layer gets a circular bitmap on a decoration_martinique_01
    // background; on failure, it gets the transparent placeholder. Either way the drawable
    // invalidates itself.
    context.loadBitmap(avatarURL?.let { fixGravatarUrl(it) }) { loaded, bitmap ->
      if (loaded) {
        val imageAvatar = BitmapDrawable(
          context.resources,
          bitmap?.let { createCircularBitmap(it, R.color.decoration_martinique_01) })
        avatar.setDrawableByLayerId(R.id.avatar, imageAvatar)
      } else {
        setAvatarAsTransparent(avatar)
      }
      avatar.invalidateSelf()
    }
  }

  fun setMenuIcon(avatar: LayerDrawable, icon: Drawable?) {
    avatar.setDrawableByLayerId(R.id.menu, icon)
    avatar.invalidateSelf()
  }

  /**
   * Enables the corner clip and badge with the given colour, then invalidates so both draw passes
   * rerun.
   */
  fun showCutout(@ColorRes color: Int) {
    hasCutout = true
    borderColor = resources.getColor(color)
    invalidate()
  }

  fun animateShow(animate: Boolean = true, duration: Int = 300) {
    if (animate) {
      setTransition(R.id.showTransition)
      setTransitionDuration(duration)
      transitionToState(R.id.showCorpBubble)
    } else {
      // Jumps the current transition to its end state without animating.
      setProgress(1f)
    }
  }

  /**
   * Carries over only the names, avatar URL, company name and corporate id; every other field gets
   * a fixed placeholder. fullName is built as "first last" for the acronym.
   */
  fun AvatarUser.toDomainUser() =
    DomainUser(
      id = "",
      name = firstName,
      surname = lastName,
      fullName = "$firstName $lastName",
      email = "",
      phoneNumber = PhoneNumber(
        number = "",
        countryCode = "",
        formattedNumber = ""
      ),
      avatarURL = avatarUrl,
      verifiedIdentity = false,
      nationalIDNumber = null,
      country = "",
      notificationsSubscription = NotificationSubscription.ALL,
      isCompany = false,
      paymentMethodRequired = false,
      canAddPaymentMethod = true,
      payerName = null,
      clientName = companyName,
      clientId = corporateId,
      clientTaxCode = null,
      currentPaymentMethodId = null,
      defaultChargeCode = null,
      chargeCodeFormat = null,
      userLoyaltyProgram = UserLoyaltyProgram(
        "",
        null
      ),
      invitationInformation = null,
      hasPaymentMethod = false,
      hasElectronicPaymentMethod = false,
      source = UserSource.CYDAZA,
      userPaymentMethod = null,
      paymentDebtInfo = null,
      paymentMethodsCount = null,
      hasDoneFirstDropOff = null,
      isEligibleForWorkProfile = null,
      workProfile = null
    )
}
