/*
 * Holds a send percentage, a receive percentage and a sending status as text, plus one int flag;
 * the setters store values as given, without checks.
 */
package javaapplication1;

public class DownloadInfo {
	/**
	 * The strings start empty rather than null, so a read made before any set returns empty text.
	 */
	private String sendPercent="";
	private String receivePercent="";
	private String sending="";
	/**
	 * Starts at 0 and changes only through setFlag_for_single_receive_thread.
	 */
	private int flag_for_single_receive_thread=0;
	public DownloadInfo() {
		
	}
	
	public String getSendPercent(){
		return sendPercent;
	}
	
	public void SetSendPercent(String percent){
		this.sendPercent=percent;
	}
	
	public String getReceivePercent(){
		return receivePercent;
	}
	
	public void SetReceivePercent(String percent){
		this.receivePercent=percent;
	}
	
	public String getSending(){
		return sending;
	}
	
	public void SetSending(String sending){
		this.sending=sending;
	}
        
        public void setFlag_for_single_receive_thread(int flag){
            this.flag_for_single_receive_thread = flag;
        }
        public int getFlag_for_single_receive_thread(){
            return this.flag_for_single_receive_thread;
        }

}
