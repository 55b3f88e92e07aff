package com.privolia.ciguo;

import androidx.databinding.BindingBuildInfo;

/**
 * Marker class for data binding.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
