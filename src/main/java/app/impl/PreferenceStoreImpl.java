/*
 * Empty implementation of PreferenceStore that declares no members of its own.
 */
package app.impl;

import app.pririrex.api.PreferenceStore;

public class PreferenceStoreImpl implements PreferenceStore {
}
