/*
 * Static helpers that write a permissions manager, a training presenter and a file-share presenter
 * into a TopicActivity's public fields, one field per method. TopicActivity reads these fields in
 * its loading and click paths, so they must be set before those run.
 */
package com.zensato.apps.humandroid.activity.training;

import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.presenter.FileSharePresenter;
import com.zensato.apps.humandroid.presenter.TrainingPresenter;

public final class TopicActivityInjector {
  public static void injectPermissionManager(TopicActivity instance, PermissionsManager manager) {
    instance.permissionManager = manager;
  }

  public static void injectPresenter(TopicActivity instance, TrainingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAttachmentPresenter(TopicActivity instance, FileSharePresenter attachmentPresenter) {
    instance.attachmentPresenter = attachmentPresenter;
  }
}
