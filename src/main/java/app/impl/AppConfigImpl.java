/*
 * Empty implementation of AppConfig that declares no members of its own.
 */
package app.impl;

import app.pririrex.api.AppConfig;

public class AppConfigImpl implements AppConfig {
}
