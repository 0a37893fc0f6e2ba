// SHELL (issue 14)
package com.quamerio.shell.tabs.flexi_form.base;

import com.quamerio.base.AppsRootFragment;

/** A form of the flexible form tab. */
public class Flexi_Form_BaseShowFlexiForm_Fragment extends AppsRootFragment {
}
