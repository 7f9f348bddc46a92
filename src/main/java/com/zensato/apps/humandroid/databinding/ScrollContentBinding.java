/*
 * Gives typed access to a RelativeLayout screen holding a NestedScrollView, numbered LinearLayout
 * containers and buttons, text views, three RecyclerViews and two UniversalClairView instances. It
 * also exposes named header, clock-in, clocked-in, bottom, footer, list and content sections.
 * inflate builds the tree from StringIds.scroll_content and passes the root to bind, which
 * performs thirty-nine id lookups in a fixed order and builds the binding only when every one
 * succeeds. A null result breaks out to one shared failure path that throws a NullPointerException
 * naming the id that failed. The root is exposed twice, as rootView and as relativeLayout.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;
import com.zensato.apps.humandroid.ui.custom_views.clair_view.UniversalClairView;

public final class ScrollContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final UniversalClairView clairView;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final LinearLayout thirdContainer;

  @NonNull
  public final MaterialButton fourthButton;

  @NonNull
  public final LinearLayout fourthContainer;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final LinearLayout fifthContainer;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final LinearLayout sixthContainer;

  @NonNull
  public final LinearLayout seventhContainer;

  @NonNull
  public final MaterialButton fifthButton;

  /**
   * Refers to the same object as rootView. bind fills it with a cast of the root rather than an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout eighthContainer;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final LinearLayout ninthContainer;

  @NonNull
  public final LinearLayout tenthContainer;

  @NonNull
  public final LinearLayout headerSection;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout clockInSection;

  @NonNull
  public final MaterialButton clockInButton;

  @NonNull
  public final MaterialButton onMyWayButton;

  @NonNull
  public final LinearLayout clockedInSection;

  @NonNull
  public final MaterialButton clockOutButton;

  @NonNull
  public final MaterialButton breakButton;

  @NonNull
  public final MaterialButton menuButton;

  @NonNull
  public final LinearLayout bottomSection;

  @NonNull
  public final LinearLayout footerSection;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout firstListSection;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final LinearLayout clairContainer;

  /**
   * A second UniversalClairView, found under clair_banner and distinct from clairView, which comes
   * from clair_view.
   */
  @NonNull
  public final UniversalClairView clairBanner;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Copies each argument into the field of the same name and does nothing more. bind passes all
   * forty-one arguments by position. Many neighbours share the LinearLayout or MaterialButton
   * type, so an argument moved to the wrong place would still compile and bind the wrong view.
   */
  public ScrollContentBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton firstButton,
      @NonNull MaterialButton secondButton, @NonNull LinearLayout firstContainer,
      @NonNull UniversalClairView clairView, @NonNull LinearLayout secondContainer,
      @NonNull MaterialButton thirdButton, @NonNull LinearLayout thirdContainer,
      @NonNull MaterialButton fourthButton, @NonNull LinearLayout fourthContainer,
      @NonNull RecyclerView firstRecyclerView, @NonNull LinearLayout fifthContainer,
      @NonNull TextView firstText, @NonNull RecyclerView secondRecyclerView,
      @NonNull LinearLayout sixthContainer, @NonNull LinearLayout seventhContainer,
      @NonNull MaterialButton fifthButton, @NonNull RelativeLayout relativeLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView secondText,
      @NonNull LinearLayout eighthContainer, @NonNull TextView thirdText,
      @NonNull LinearLayout ninthContainer, @NonNull LinearLayout tenthContainer,
      @NonNull LinearLayout headerSection, @NonNull TextView headerText,
      @NonNull LinearLayout clockInSection, @NonNull MaterialButton clockInButton,
      @NonNull MaterialButton onMyWayButton, @NonNull LinearLayout clockedInSection,
      @NonNull MaterialButton clockOutButton, @NonNull MaterialButton breakButton,
      @NonNull MaterialButton menuButton, @NonNull LinearLayout bottomSection,
      @NonNull LinearLayout footerSection, @NonNull TextView footerText,
      @NonNull LinearLayout firstListSection, @NonNull RecyclerView secondList,
      @NonNull LinearLayout clairContainer, @NonNull UniversalClairView clairBanner,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstContainer = firstContainer;
    this.clairView = clairView;
    this.secondContainer = secondContainer;
    this.thirdButton = thirdButton;
    this.thirdContainer = thirdContainer;
    this.fourthButton = fourthButton;
    this.fourthContainer = fourthContainer;
    this.firstRecyclerView = firstRecyclerView;
    this.fifthContainer = fifthContainer;
    this.firstText = firstText;
    this.secondRecyclerView = secondRecyclerView;
    this.sixthContainer = sixthContainer;
    this.seventhContainer = seventhContainer;
    this.fifthButton = fifthButton;
    this.relativeLayout = relativeLayout;
    this.scrollView = scrollView;
    this.secondText = secondText;
    this.eighthContainer = eighthContainer;
    this.thirdText = thirdText;
    this.ninthContainer = ninthContainer;
    this.tenthContainer = tenthContainer;
    this.headerSection = headerSection;
    this.headerText = headerText;
    this.clockInSection = clockInSection;
    this.clockInButton = clockInButton;
    this.onMyWayButton = onMyWayButton;
    this.clockedInSection = clockedInSection;
    this.clockOutButton = clockOutButton;
    this.breakButton = breakButton;
    this.menuButton = menuButton;
    this.bottomSection = bottomSection;
    this.footerSection = footerSection;
    this.footerText = footerText;
    this.firstListSection = firstListSection;
    this.secondList = secondList;
    this.clairContainer = clairContainer;
    this.clairBanner = clairBanner;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollContentBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup currently being tried. When a lookup returns null, the
    // break leaves the block with that id ready for the error message.
    int id;
    missingId: {
      id = ResourceIds.first_button;
      // findChildViewById is generic and takes its return type from this variable. A view that has
      // this id but is not a MaterialButton fails with ClassCastException instead of returning
      // null.
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      // Lookups run strictly in this order, which decides which id is reported when several are
      // missing: the earliest missing one wins.
      id = ResourceIds.second_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ResourceIds.first_container;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      // The type must match as well as the id: the view inflated under clair_view has to be a
      // UniversalClairView or a subclass of it.
      id = ResourceIds.clair_view;
      UniversalClairView clairView = ViewBindings.findChildViewById(rootView, id);
      if (clairView == null) {
        break missingId;
      }

      id = ResourceIds.second_container;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = ResourceIds.third_button;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = ResourceIds.third_container;
      LinearLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = ResourceIds.fourth_button;
      MaterialButton fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = ResourceIds.fourth_container;
      LinearLayout fourthContainer = ViewBindings.findChildViewById(rootView, id);
      if (fourthContainer == null) {
        break missingId;
      }

      id = ResourceIds.first_recycler_view;
      RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = ResourceIds.fifth_container;
      LinearLayout fifthContainer = ViewBindings.findChildViewById(rootView, id);
      if (fifthContainer == null) {
        break missingId;
      }

      id = ResourceIds.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // This is the second of three RecyclerViews. bind only finds it and attaches no adapter or
      // layout manager, so configuring it is left to the holder of the binding.
      id = ResourceIds.second_recycler_view;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = ResourceIds.sixth_container;
      LinearLayout sixthContainer = ViewBindings.findChildViewById(rootView, id);
      if (sixthContainer == null) {
        break missingId;
      }

      id = ResourceIds.seventh_container;
      LinearLayout seventhContainer = ViewBindings.findChildViewById(rootView, id);
      if (seventhContainer == null) {
        break missingId;
      }

      // fifth_button is the last id set before the relativeLayout step, which does no lookup of
      // its own.
      id = ResourceIds.fifth_button;
      MaterialButton fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      // relativeLayout is the root itself, so no id is set for it and id still holds fifth_button
      // until the scroll view lookup. The cast runs before the remaining twenty-three lookups. A
      // root that is not a RelativeLayout therefore throws ClassCastException here, even if a
      // later id is also missing.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      // The search covers every descendant of the root. Views nested inside this scroll view are
      // found by their own lookups, whatever order they are checked in.
      id = ResourceIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // secondText and thirdText are TextViews like firstText. headerText and footerText further
      // on are separate views with their own ids.
      id = ResourceIds.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ResourceIds.eighth_container;
      LinearLayout eighthContainer = ViewBindings.findChildViewById(rootView, id);
      if (eighthContainer == null) {
        break missingId;
      }

      id = ResourceIds.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = ResourceIds.ninth_container;
      LinearLayout ninthContainer = ViewBindings.findChildViewById(rootView, id);
      if (ninthContainer == null) {
        break missingId;
      }

      id = ResourceIds.tenth_container;
      LinearLayout tenthContainer = ViewBindings.findChildViewById(rootView, id);
      if (tenthContainer == null) {
        break missingId;
      }

      // From here on the ids are read from the app's R.id class rather than ResourceIds. Both are
      // plain int ids to findChildViewById, and the shared failure path resolves either one with
      // getResourceName.
      id = com.zensato.apps.humandroid.R.id.header_section;
      LinearLayout headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.clock_in_section;
      LinearLayout clockInSection = ViewBindings.findChildViewById(rootView, id);
      if (clockInSection == null) {
        break missingId;
      }

      // These buttons need not be inside clockInSection for the lookup to succeed. Each id only
      // has to exist somewhere below the root, on a view of the expected type.
      id = com.zensato.apps.humandroid.R.id.clock_in_button;
      MaterialButton clockInButton = ViewBindings.findChildViewById(rootView, id);
      if (clockInButton == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.on_my_way_button;
      MaterialButton onMyWayButton = ViewBindings.findChildViewById(rootView, id);
      if (onMyWayButton == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.clocked_in_section;
      LinearLayout clockedInSection = ViewBindings.findChildViewById(rootView, id);
      if (clockedInSection == null) {
        break missingId;
      }

      // clockOutButton, breakButton and menuButton follow clockedInSection in lookup order. As
      // with the clock-in buttons, only presence and type are checked, not nesting.
      id = com.zensato.apps.humandroid.R.id.clock_out_button;
      MaterialButton clockOutButton = ViewBindings.findChildViewById(rootView, id);
      if (clockOutButton == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.break_button;
      MaterialButton breakButton = ViewBindings.findChildViewById(rootView, id);
      if (breakButton == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.menu_button;
      MaterialButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.bottom_section;
      LinearLayout bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.footer_section;
      LinearLayout footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.first_list_section;
      LinearLayout firstListSection = ViewBindings.findChildViewById(rootView, id);
      if (firstListSection == null) {
        break missingId;
      }

      // A third RecyclerView, separate from firstRecyclerView and secondRecyclerView. If it is
      // absent, the error names second_list.
      id = com.zensato.apps.humandroid.R.id.second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      // clairContainer and clairBanner are looked up separately, so the banner is not required to
      // sit inside the container.
      id = com.zensato.apps.humandroid.R.id.clair_container;
      LinearLayout clairContainer = ViewBindings.findChildViewById(rootView, id);
      if (clairContainer == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.clair_banner;
      UniversalClairView clairBanner = ViewBindings.findChildViewById(rootView, id);
      if (clairBanner == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means all thirty-nine lookups returned a view of
      // the expected type.
      id = com.zensato.apps.humandroid.R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast again here. Once the earlier relativeLayout cast has succeeded this one
      // cannot fail, and both references end up pointing at the same view.
      return new ScrollContentBinding((RelativeLayout) rootView, firstButton, secondButton,
          firstContainer, clairView, secondContainer, thirdButton, thirdContainer, fourthButton,
          fourthContainer, firstRecyclerView, fifthContainer, firstText, secondRecyclerView,
          sixthContainer, seventhContainer, fifthButton, relativeLayout, scrollView, secondText,
          eighthContainer, thirdText, ninthContainer, tenthContainer,
          headerSection, headerText, clockInSection, clockInButton, onMyWayButton, clockedInSection,
          clockOutButton, breakButton, menuButton, bottomSection, footerSection, footerText,
          firstListSection, secondList, clairContainer, clairBanner, contentLayout);
    }
    // Reached only through a break, since the block ends in a return. If first_button and
    // header_text are both missing, the first lookup breaks at once, so the message names only
    // first_button. getResourceName throws Resources.NotFoundException if the id is unknown to the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the inflated root rather than the parent, which is
    // what bind expects. The parent, if given, still supplies layout params. addView then attaches
    // the root when asked, which requires a non-null parent.
    View root = inflater.inflate(StringIds.scroll_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
