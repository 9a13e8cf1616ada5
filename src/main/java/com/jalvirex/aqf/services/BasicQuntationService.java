/*
 * Base class for quotation services. Each new instance puts itself into the shared
 * QuotationConfigUtils.sServiceArrayList after removing any entry whose class has the same simple
 * name. It keeps a set of DataChangeObserver listeners and runs keyed repeating TimerTasks on one
 * Timer. Subclasses drive polling with startTimer and stopTimer, which also set isActive, and
 * deliver results with notifyDataObserver on the framework handler's thread. readFromDataBase and
 * writeIntoDataBase wrap ListCacheDBManager calls in AsyncTasks that report through an ICallBack,
 * using mTkFragmentActivity as the context.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.AsyncTask;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.db.manager.ListCacheDBManager;
import com.jalvirex.aqf.exceptions.ObserverRegistException;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 行情服务基类
 **/
public abstract class BasicQuntationService {
	/**
	 * eventType and result are whatever the subclass passes to notifyDataObserver.
	 */
	public interface DataChangeObserver {
		  void onDataChanged(int eventType,Object result);
	}
	
	protected TKFragmentActivity mTkFragmentActivity = null;
	
	public abstract void onResume();										//显示

	public abstract void onStop();								//停止获取

	//对该类行情服务感兴趣的对象的集合
	final  Set _Observers = new HashSet();
	
	//按键值保存的定时任务
	private final Map<Object,TimerTask> _TimerTasks = new HashMap<Object, TimerTask>();
	/**
	 * One Timer thread serves all keyed tasks of this instance; stopTimer cancels tasks one by
	 * one, not the Timer.
	 */
	private Timer _Timer = new Timer();
	/**
	 * Off by default; until setIsCacheData(true), writeIntoDataBase does nothing and never calls
	 * its callback.
	 */
	private boolean isCache = false;
	/**
	 * startTimer replaces this with sPriceRefreshInterval only when it is already nonzero; the
	 * schedule period reads sPriceRefreshInterval directly.
	 */
	protected int refreshtime = 0; 
	
	/**
	 * 获取当前行情数据对于数据变化事件的侦听器个数
	 * @return
	 */
	protected int getDataObserverCount(){
		return _Observers.size();
	}
	
	/***
	 * 移除已登记的同名服务，再登记当前实例
	 */
	public BasicQuntationService(){
		// Names are compared by simple name, so classes with equal simple names in different
		// packages also replace each other. After a removal, i and size step back so the element
		// shifted into slot i is checked next. For example, [Foo, Bar] plus a new Bar: at i=1 Bar
		// is removed, i goes to 0 and size to 1, then i++ ends the loop.
		int size = QuotationConfigUtils.sServiceArrayList.size();
		for(int i=0;i<size;i++){
			BasicQuntationService service = QuotationConfigUtils.sServiceArrayList.get(i);
			String serviceName = service.getClass().getSimpleName();
			String thisName = this.getClass().getSimpleName();
			if(serviceName.equals(thisName)){
				QuotationConfigUtils.sServiceArrayList.remove(service);
				i--;
				size--;
			}
		}
		// The newest instance always ends up last in the shared list.
		QuotationConfigUtils.sServiceArrayList.add(this);
		isActive = false;
	}
	
	/**
	 * getDeclaredField only sees fields declared on the runtime class itself, not inherited ones
	 * such as _param. Any lookup or access failure is printed and null is returned.
	 */
	public final Object getFieldValue(String fieldname){
		Object result = null;
		try {
			Field field = this.getClass().getDeclaredField(fieldname);
			field.setAccessible(true);
			result = field.get(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 是否活动中
	 * */
	 private boolean isActive = false;
	 /**
	  * True after any startTimer call and false after any stopTimer call, even while other keyed
	  * tasks still run.
	  */
	 public boolean isActive(){
		 return isActive;
	 }
	

    /*
     * 在主线程通知所有观察者数据变化
     */ 
    protected final void notifyDataObserver(final int type,final Object obj){
    	// Posting with delay 0 defers the loop to the handler's thread after the caller returns,
    	// and the set is read then, so observers registered in between also get the event.
    	ThinkiveInitializer.getInstance().getHandler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
		        for(DataChangeObserver obs : (Set<DataChangeObserver>)_Observers){ 
		        	obs.onDataChanged(type,obj);
				}
			}
		}, 0);
    }
    
    /**
	  * 从数据库读取数据
	  */
	 protected void readFromDataBase(final String groupName ,String device_group_id , String pageNoString ,String pageSizeString ,final ICallBack back){
		 // The three execute arguments arrive as params[0..2]: device group id, page number, page
		 // size.
		 AsyncTask<String, Integer, ArrayList<ListCacheBean>> task = new AsyncTask<String, Integer, ArrayList<ListCacheBean>>() {
				@Override
				protected ArrayList<ListCacheBean> doInBackground(String... params) {
					return ListCacheDBManager.query(mTkFragmentActivity,groupName,params[0],params[1],params[2]);
				}
				@Override
				protected void onPostExecute(ArrayList<ListCacheBean> result) {
					super.onPostExecute(result);
					if (back != null) {
						back.successCallBack(result);
					}
				}
				
				protected void onCancelled() {
					super.onCancelled();
					if (back != null) {
						back.failCallBack("-999", "用户取消操作");
					}
				};
			};
			task.execute(device_group_id,pageNoString,pageSizeString);
	 }

	 /***
	  * 写入数据库
	  */
	 protected void writeIntoDataBase(final ArrayList<ListCacheBean> list ,final String groupName,final String groupPosition, final ICallBack back){
		 if(isCache){
		 AsyncTask<ArrayList<ListCacheBean>, Integer, Boolean> task = new AsyncTask<ArrayList<ListCacheBean>, Integer, Boolean>() {

				@Override
				protected Boolean doInBackground(
						ArrayList<ListCacheBean>... params) {
					ListCacheDBManager.getInstance(mTkFragmentActivity).update(params[0],groupName,groupPosition);
					return true;
				}

				@Override
				protected void onPostExecute(Boolean result) {
					super.onPostExecute(result);
					if (back != null) {
						// The callback receives the list that was written, not the task's Boolean
						// result.
						back.successCallBack(list);
					}
				}
				
				protected void onCancelled(Boolean result) {
					super.onCancelled(result);
					if (back != null) {
						back.failCallBack("-999", "用户取消操作");
					}
				};
			};
			task.execute(list);
		 }
		 
	 }
	 
	 
	 /**
	 * 注册对该service对象的观察者
	 * 
	 * @param obs
	 */
	 public final void registDataObserver(DataChangeObserver obs){
		// A null observer throws, and a duplicate (by equals) throws ObserverRegistException
		// rather than being ignored.
		if (obs == null) {
			throw new ParamterWrongException();
		}
		if (_Observers.contains(obs)) {
			throw new ObserverRegistException("This observer has be registed, can not regist twice,please call unRegistDataObserver first");
		}
		_Observers.add(obs);
	}
	 
	 /**
	* 删除观察对该service对象的观察者
	 * 
	 * @param obs
	 */
	 public final void unRegistDataObserver(DataChangeObserver obs){
		 if(obs == null){
				throw new ParamterWrongException();
			}
			// Removing an unknown observer does nothing; a null observer still throws.
			if(_Observers.contains(obs)){
				_Observers.remove(obs);
			}
	}
	 
	 
	 /***
	 * 设置可否缓存数据
	 * @param isCache
	 */
	public void setIsCacheData(boolean isCache){
		 this.isCache = isCache;
	 }
	 
     /**
 	  * 开始循环查询服务
  	  * @param key 任务键值
  	  */
     protected void startTimer(Object key, Context context,String message,TimerTask task,long delayTimeInMillSencond){
    	 if(refreshtime != 0){
 			refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
 		}
    	if(key == null || task == null){
			throw new ParamterWrongException();
		}
    	try {
			// An existing task under the same key is cancelled first, so each key has at most one
			// running task. Timer.schedule throws for a task that was already scheduled or
			// cancelled, or for a non-positive period; the catch prints the error and the map
			// keeps its old entry.
			if(_TimerTasks.get(key) != null){
				_TimerTasks.get(key).cancel();
			}
			_Timer.schedule(task,delayTimeInMillSencond,QuotationConfigUtils.sPriceRefreshInterval);
			_TimerTasks.put(key, task);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	// Set even when scheduling failed above.
    	isActive = true;
     }
     

 	/**
 	 * 停止循环查询服务
 	 */
 	protected void stopTimer(Object key){
 		if(key == null){
 			throw new ParamterWrongException();
 		}
 		try {
 			// An unknown key only clears isActive.
 			TimerTask timerTask = _TimerTasks.get(key);
 			if(timerTask != null){
 				timerTask.cancel();
 			}
 			_TimerTasks.remove(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
 		isActive = false;
 	}

}
