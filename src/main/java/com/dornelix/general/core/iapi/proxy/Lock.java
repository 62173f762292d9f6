/*
 * Reentrant lock owned by one thread at a time. acquire waits until the lock is free, then counts
 * nested acquires by the owner. release undoes one level and, at zero, clears the owner and wakes
 * one waiter.
 */
package com.dornelix.general.core.iapi.proxy;

public class Lock {
	
	String name;
	Thread thread;
	int nested;
	
	public Lock(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public synchronized boolean hasLock() {
		return thread != Thread.currentThread() ? false : true;
	}
	
	public synchronized void acquire() {
		Thread t = Thread.currentThread();
		if (t != thread) {
			while (thread != null) {
				try {
					this.wait();
				}
				catch(InterruptedException ie) {}
			}
			thread = t;
			nested = 1;
		}
		else {
			nested++;
		}
	}
	public synchronized void release() {
		if (!hasLock() || nested <= 0) {
			throw new RuntimeException("Invalid release on lock: " + this);
		}
		nested--;
		if (nested == 0) {
			thread = null;
			notify();
		}
	}
}
