/*
 * Declares an empty final class with no members of its own.
 */
package com.zensato.apps.humandroid.viewmodels.login;

public final class LoginViewModelHelper {
}
