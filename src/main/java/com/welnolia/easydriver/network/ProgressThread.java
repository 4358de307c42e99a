/*
 * Advances a CircleProgressView's angle by 10 degrees every 100 ms, asking its handler to redraw
 * after each step.
 */
package com.welnolia.easydriver.network;

class ProgressThread extends Thread{
        final CircleProgressView view;
        
		ProgressThread(CircleProgressView circleProgressView){ 
			view=circleProgressView;
		} 
		@Override
		public void run(){
			// The <= test lets the last step reach above endAngle, e.g. endAngle 90 ends at 100.
			while(view.currentAngle <= view.endAngle){ 
				try{ 
					Thread.sleep(100); 
				}catch(InterruptedException e){ 
					e.printStackTrace(); 
				} 
				view.currentAngle+=10; 
				view.handler.sendEmptyMessage(0); 
			} 
		} 
}
