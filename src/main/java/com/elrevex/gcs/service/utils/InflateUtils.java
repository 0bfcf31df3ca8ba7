/*
 * Inflates a layout resource with an inflater built from the app-wide DigitalApp.context instead
 * of any caller's context.
 */
package com.elrevex.gcs.service.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrevex.gcs.service.app.DigitalApp;

public class InflateUtils {

    public static View inflate(int resource, ViewGroup root, boolean attachToRoot){
      return LayoutInflater.from(DigitalApp.context).inflate(resource,root,attachToRoot);
    }
}
