/*
 * Shows inbox messages kept in a local database and refreshes them from a remote sheet each time
 * the screen opens. onCreate calls deleteMsg on the helper and resets the stored message-id
 * counter when the table is empty, then starts a background download whose success result goes to
 * parseJson. parseJson either inserts the downloaded date/message pairs with consecutive ids and
 * advances the counter, or, when the server answers "0", reloads the list from the database. A
 * long press asks for confirmation, deletes the chosen message and reloads the adapter. Each
 * database use opens a new helper in the shared dbHelper field and closes it in a finally block.
 */
package com.prirenia.csc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.prirenia.adapter.MessageAdapter;
import com.prirenia.database.DbHelper;
import com.prirenia.task.SampleAsyncTask;
import com.prirenia.util.PreferenceData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageActivity extends Activity {

	private ListView list;
	private MessageAdapter adapter;
	private Button back;
	private TextView header;
	DbHelper dbHelper = null;
	public static final String MyPREFERENCES = "messageId";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eo_message);
		
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		
		header=(TextView)findViewById(R.id.textViewHeaderMsg);
		Typeface type = Typeface.createFromAsset(getAssets(),"fonts/HelveticaNeue.ttf"); 
		header.setTypeface(type);
		adapter = new MessageAdapter(this);
		list = (ListView) findViewById(R.id.listViewMsg);
		list.setAdapter(adapter);
		back = (Button) findViewById(R.id.backofMsg);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});
		

		dbHelper = new DbHelper(this);
		dbHelper.deleteMsg();
		
		try{
			
			Log.e("MESSAGE ACHE KINA ?", dbHelper.getMessage().size()+"");
			// With no stored messages the counter goes back to "0", so the next download numbers
			// its rows from 1.
			if(dbHelper.getMessage().size()<=0){
				PreferenceData.setMessageId(MessageActivity.this, "0");
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(dbHelper!=null){
				dbHelper.close();
			}
		}
		
		SampleAsyncTask task = new SampleAsyncTask(MessageActivity.this, "http://www.events.example/event/appdatapull.php?spread-sheet-name=CSCLUB&sheet-name=inbox&column-names=message,date", null, "Receiving data...");
		task.setOnTaskListener(new SampleAsyncTask.TaskListener() {
			
			@Override
			public void onSuccess(String result) {
				// Download failures leave the list empty, because the adapter is filled only in
				// parseJson or after a delete.
				parseJson(result);
			}
			
			@Override
			public void onFailure(String error) {
				
			}
		});
		
		task.execute();
		
		
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0,
					View arg1, final int locPosition, long arg3) {
				AlertDialog.Builder alert = new AlertDialog.Builder(
						MessageActivity.this);
				alert.setTitle(R.string.app_name);
				alert.setMessage("Do you want to delete \nthis message ?");
				alert.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

								// A new helper is needed because the previous one was closed in a
								// finally block.
								dbHelper = new DbHelper(MessageActivity.this);
								try{
									// The id comes from the adapter row at the pressed position.
									// The whole list is then rebuilt from the database rather than
									// removing one row.
									dbHelper.deleteMessagesById(adapter.getItem(locPosition).getMsgId());
									adapter.clear();
									adapter.add(dbHelper.getMessage());
									adapter.notifyDataSetChanged();
									
									
								}catch(Exception e){
									e.printStackTrace();
								}finally{
									if(dbHelper!=null){
										dbHelper.close();
									}
								}
								
								
							}
						});
				
				alert.setNegativeButton("No",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
				alert.show();
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});
		
	} // end of onCreate
	
	
	
	/*parse message json*/
	
	
	void parseJson(String result) {
		
		// The server answers "0" when there is nothing new, so only the locally stored messages
		// are shown.
		if(!result.equalsIgnoreCase("0")){  //data received from server
			
			ArrayList<String> tempDate=new ArrayList<String>();
			ArrayList<String> tempMessage=new ArrayList<String>();
	    try {
			JSONArray ja = new JSONArray(result);
			JSONObject t_obj;
			JSONArray jArr;
		
			for (int i = 0; i < ja.length(); i++) {
				t_obj = ja.getJSONObject(i);
				if (t_obj!=null && t_obj.length() > 0) {
					// An object that has both keys contributes only its dates, because of the
					// else-if.
					if(t_obj.has("date")){
						jArr=t_obj.getJSONArray("date");
						for (int j = 0; j < jArr.length(); j++) {
							tempDate.add(jArr.get(j).toString());
						}
					}
					else if(t_obj.has("message")){
						jArr=t_obj.getJSONArray("message");
						for (int j = 0; j < jArr.length(); j++) {
							tempMessage.add(jArr.get(j).toString());
						}
					}
				}
			}
			try{
				
				dbHelper = new DbHelper(MessageActivity.this);
				
				// New ids continue from the stored counter. For example, a stored "5" gives the
				// first new row id 6.
				int msgId=Integer.parseInt(PreferenceData.getMessageId(MessageActivity.this))+1; //from local,inc 
				
				for (int i = 0; i < tempDate.size(); i++) {
					// Dates and messages are paired by index, so the i-th date belongs to the i-th
					// message.
					dbHelper.insertMessage(tempDate.get(i), tempMessage.get(i), msgId);
					msgId++;
				}
				
				// The loop leaves msgId one past the last id used. With a stored "5" and three
				// rows, the ids are 6 to 8, msgId ends at 9, and 8 is saved.
				--msgId;
				PreferenceData.setMessageId(MessageActivity.this, msgId+"");
				// Unlike the "0" branch, the adapter is not cleared before this add.
				adapter.add(dbHelper.getMessage());
				
            }catch(Exception ex){
            }finally{
            	if(dbHelper!=null){
            		dbHelper.close();
            	}
            }
			adapter.notifyDataSetChanged();
	    } catch (Exception e) {
		 e.printStackTrace();
		}
	} 
		else{
			adapter.clear();
			dbHelper = new DbHelper(MessageActivity.this);
			try{
				adapter.add(dbHelper.getMessage());
	       }catch(Exception ex){
	    	   ex.printStackTrace();
	       }finally{
	    	   if(dbHelper!=null){
	    		   dbHelper.close();
	    	   }
	       }
			adapter.notifyDataSetChanged();
	}
	
    } //end of parse json

	
	/*end of parse message json*/
	
}
