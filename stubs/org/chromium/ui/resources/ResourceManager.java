// Stand-in for Chromium's ResourceManager, which no registry serves.
package org.chromium.ui.resources;

/** Holds the compositor's resources; the stand-in renders nothing. */
public class ResourceManager {}
