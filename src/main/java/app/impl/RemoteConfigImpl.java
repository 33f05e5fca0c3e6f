/*
 * Empty implementation of RemoteConfig that declares no members of its own.
 */
package app.impl;

import app.pririrex.api.RemoteConfig;

public class RemoteConfigImpl implements RemoteConfig {
}
