/*
 * View that adds a callback taking a result object and a string flag.
 */
package com.dalterex.mvp.view;

public interface CollectionView extends BaseView {
      void success_TaskDelegate(Object obj,String flag);

}
