/*
 * Runs Runnables on one of two shared thread pools held by a single eagerly created instance:
 * executeTask uses four threads, executeTask2 uses ten.
 */
package com.tormevex.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskMgr {

	
	ExecutorService fixedThreadPool = Executors.newFixedThreadPool(4);
	
	ExecutorService fixedThreadPool2 = Executors.newFixedThreadPool(10);
	
	static TaskMgr taskMgr = new TaskMgr();
	public static TaskMgr getTaskMgr(){
		return taskMgr;
	}
	private TaskMgr(){
		
	}
	public void executeTask(Runnable r){
		fixedThreadPool.execute(r);
	}
	public void executeTask2(Runnable r){
		fixedThreadPool2.execute(r);
	}
}
