/*
 * Declares a FileProvider subclass that adds nothing to androidx's FileProvider.
 */
package com.dalterex.news.common.service;

import androidx.core.content.FileProvider;

public class ImagePickerProvider extends FileProvider {


}
