/*
 * Shows one of two screens for contacting the driver during a ride. One is a menu with call, SMS
 * and canned passenger-to-driver messages; the other shows a single received driver message with
 * yes and no buttons. onCreate reads the "type" extra to choose the screen, and a receiver for
 * "BRAVONO_CHANGE_LAYOUT" swaps in the received-message screen while the activity is open. Picking
 * a canned message sends a PENDING Chat to HandleMessagesService and closes the activity. The
 * static isRunning flag is true between onCreate and onDestroy.
 */
package br.com.bravono.messaging;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.R;
import br.com.bravono.data.Chat;
import br.com.bravono.data.Message;
import br.com.bravono.ui.WaitingTaxiActivity;

import java.util.List;

public class HandleMessagesActivity extends Activity 
{
    private Chat chat;
    private LayoutInflater inflater;
    /**
     * Compared case-insensitively with each App.messages entry's type; only matching messages
     * become rows in the menu.
     */
    private String TYPE_MSG_PASSENGER_TO_DRIVER = "p2d";
    /**
     * Static, so other code can check whether an instance is alive without holding a reference to
     * it.
     */
    public static boolean isRunning = false;
    private String phone;
    /**
     * Stays false unless the app, ride manager, ride request and driver all exist, in which case
     * the menu shows the without-messaging text instead of the list.
     */
    private boolean isMessagingCapable;
    
    /**
     * Values of the "type" byte extra checked in onCreate; any other value leaves the activity
     * with no content view set.
     */
    public static  final byte SHOW_MESSAGES_DIALOG = 0;
    public static  final byte SHOW_MESSAGES_RECEIVED = 1;
    
    /**
     * Each broadcast overwrites chat with its "chat" extra and rebuilds the screen as the
     * received-message view, replacing the menu if it was showing.
     */
    BroadcastReceiver receiverChangeLayout = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent) {
        	Bundle bundle = intent.getExtras();
        	chat = (Chat) bundle.getSerializable("chat");
            populateMessageReceived();
        }
    };
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registration in onCreate; unregistering here stops a receiver that
        // outlives the activity.
        unregisterReceiver(receiverChangeLayout);
        isRunning = false;
    }
    
    /**
     * Returns false only when both an SMS activity and a dial activity resolve, otherwise true.
     * The dial query uses a fixed number, since only a well-formed tel URI is needed for
     * resolution.
     */
    public boolean removerTelefonia() {
        
        boolean remover = true;
        Uri uri = Uri.parse("tel:99999999");

        
        Intent intentTelefone = new Intent(Intent.ACTION_DIAL, uri);
        Intent intentSMS = null;
        // On KitKat and later the SMS intent is limited to the default SMS package, so the query
        // checks that app; with no default package any handler counts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            String myPackageName = Telephony.Sms.getDefaultSmsPackage(this);
            intentSMS = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(phone)));
            intentSMS.putExtra("sms_body", "");
            if (myPackageName != null)
            {
                intentSMS.setPackage(myPackageName);
            }
            if (myPackageName != null){
                intentSMS.setPackage(myPackageName);
            }
        }
        else {
            intentSMS = new Intent(Intent.ACTION_VIEW);
            intentSMS.setType("vnd.android-dir/mms-sms");
            intentSMS.putExtra("address", "99999999");
        }
        
        
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which are the
        // ones an implicit startActivity could launch.
        List<ResolveInfo> listaInformacoesSMS = getPackageManager().queryIntentActivities(intentSMS,
                        PackageManager.MATCH_DEFAULT_ONLY);
        
        List<ResolveInfo> listaInformacoesTel = getPackageManager().queryIntentActivities(intentTelefone,
                        PackageManager.MATCH_DEFAULT_ONLY);
        
        
        // Example: one SMS match and zero dial matches leaves remover true.
        if(listaInformacoesSMS.size() >= 1 && listaInformacoesTel.size() >= 1) remover = false;
        return remover;
    }

   /**
    * Opens the dialer pre-filled with the number without placing the call. When
    * remove_ddd_before_calling is set, everything up to and including the first ")" is dropped, so
    * "(11)98765-4321" becomes "tel:98765-4321".
    */
   public void ligarTaxista(){
	   Uri uri = null;
       
       if (getResources().getBoolean(R.bool.remove_ddd_before_calling)) {
           if (phone != null) {
               int indexParam = phone.indexOf(")");
               if (indexParam != -1) {
                   uri = Uri.parse("tel:" + phone.substring(indexParam + 1));
               }
           }
       }
       else
           uri = Uri.parse("tel:" + phone);

       // Covers the flag being set while phone is null or has no ")": the full phone is used, and
       // a null phone gives "tel:null".
       if (uri == null)
           uri = Uri.parse("tel:" + phone);

       // startActivity throws when no dialer exists; the exception is logged so the tap does
       // nothing.
       try {
           Intent i = new Intent(Intent.ACTION_DIAL, uri);
           startActivity(i);
       } catch (Exception e) {
           Log.e("bravono", "Error telephony not found");
       }
   }
   
   /**
    * Launches an SMS composer with an empty body only after queryIntentActivities finds a handler,
    * so startActivity cannot fail for lack of one; otherwise the tap is ignored.
    */
   public void enviarSMS() {
       Intent intentSMS = null;
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
           String myPackageName = Telephony.Sms.getDefaultSmsPackage(this);
           intentSMS = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(phone)));
           intentSMS.putExtra("sms_body", "");
           if (myPackageName != null)
           {
               intentSMS.setPackage(myPackageName);
           }
           if (myPackageName != null){
               intentSMS.setPackage(myPackageName);
           }
       }
       else {
           intentSMS = new Intent(Intent.ACTION_VIEW);
           intentSMS.setType("vnd.android-dir/mms-sms");
           // Before KitKat the recipient goes in the "address" extra instead of the URI.
           intentSMS.putExtra("address", phone);
       }
       
       List<ResolveInfo> listaInformacoesSMS = getPackageManager().queryIntentActivities(intentSMS,
              PackageManager.MATCH_DEFAULT_ONLY);

       if(listaInformacoesSMS.size() > 0) {
           startActivity(intentSMS);
       }
   }
   
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        isRunning = true;
        App app = (App) getApplication();
        // Each link is null-checked in turn, so a missing ride request or driver keeps the default
        // false.
        if (app != null && app.rideManager != null && app.rideManager.getRideRequest() != null && app.rideManager.getRideRequest().driver != null) {
            isMessagingCapable = app.rideManager.getRideRequest().driver.isMessagingCapable;
        }
        // Full-screen window with no background drawable, stretched to match the parent in both
        // directions.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(null);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        
        IntentFilter filtro = new IntentFilter( "BRAVONO_CHANGE_LAYOUT" );
        // On Android 13 and later RECEIVER_NOT_EXPORTED keeps other apps from delivering this
        // broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiverChangeLayout, filtro, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiverChangeLayout, filtro);
        }
        
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        byte type = bundle.getByte("type");
        // Fallback chain: "phone" extra, then "extra_fone", then the static
        // WaitingTaxiActivity.phone.
        phone = bundle.getString("phone", bundle.getString("extra_fone", WaitingTaxiActivity.phone));
        
        // Must be present when type is SHOW_MESSAGES_RECEIVED, because populateMessageReceived
        // reads chat.idMessage.
        chat = (Chat) bundle.getSerializable("chat");
        inflater = (LayoutInflater) this.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        
        if(type == SHOW_MESSAGES_DIALOG)
        {
            populateListMessages();
        }
        else if(type == SHOW_MESSAGES_RECEIVED)
        {
            populateMessageReceived();  
        }
    }
    
    /**
     * Builds the contact menu; it also runs again when "yes" is tapped on the received-message
     * screen, replacing that layout.
     */
    public void populateListMessages()
    {
        setContentView(R.layout.dialog_message_screen);
        
        // When dialing or SMS cannot be resolved, the telefonia row gets the ARGB colour #ccd1d1d1
        // and becomes focusable and clickable.
        if (removerTelefonia())
        {
            ((LinearLayout)findViewById(R.id.telefonia)).setBackgroundColor(Color.parseColor("#ccd1d1d1"));
            ((LinearLayout)findViewById(R.id.telefonia)).setFocusable(true);
            ((LinearLayout)findViewById(R.id.telefonia)).setClickable(true);
        }
        
        ((TextView)findViewById(R.id.item_dialog_ligar_taxista).findViewById(R.id.txtItemDialogMessageScreen)).setText(getResources().getString(R.string.call_driver));
        findViewById(R.id.item_dialog_ligar_taxista).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	ligarTaxista();
            }
        });
        
        ((TextView)findViewById(R.id.item_dialog_enviar_sms).findViewById(R.id.txtItemDialogMessageScreen)).setText(getResources().getString(R.string.send_sms));
        findViewById(R.id.item_dialog_enviar_sms).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	enviarSMS();
            }
        });
        
        if (isMessagingCapable) {
            LinearLayout llList = (LinearLayout) findViewById(R.id.dialogMessagesList);
            // Rows follow App.messages order, one per passenger-to-driver message.
            for( final Message m : App.messages)
            {
                if( m.type.equalsIgnoreCase( TYPE_MSG_PASSENGER_TO_DRIVER ) )
                {
                    View v = inflater.inflate(R.layout.item_dialog_message_screen, null);
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new Chat carrying the chosen message id and status "PENDING" is
                            // handed to the service, and the activity finishes right away.
                            Chat chat = new Chat();
                            chat.idMessage = m.id;
                            chat.status = "PENDING";
                            Intent mIntent = new Intent(getApplicationContext(),HandleMessagesService.class);
                            mIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            mIntent.putExtra("chat",chat);
                            getApplicationContext().startService(mIntent);
                            finish();
                        }
                    });
                    ((TextView)v.findViewById(R.id.txtItemDialogMessageScreen)).setText(m.text);
                    llList.addView(v);
                }
            }
            // Hides the bottom separator of the last row only; the guard avoids getChildAt(-1)
            // when no row was added.
            if (llList.getChildCount() > 0)
            {
                llList.getChildAt(llList.getChildCount() - 1).findViewById(R.id.linha_cinza_inferior).setVisibility(View.GONE);
            }
        } else
        {
           ((TextView)findViewById(R.id.txtSendMessaging)).setText(getString(R.string.without_messaging_capable));
        }
        
        LinearLayout dialogMessagesCancel = (LinearLayout) findViewById(R.id.dialogMessagesCancel);
        dialogMessagesCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }
    
    /**
     * Looks up the message by chat.idMessage, so chat must be set first. "Yes" switches to the
     * menu in the same activity and "No" closes it.
     */
    public void populateMessageReceived()
    {
        Message messageRecebida = App.findMessageById(chat.idMessage);
        setContentView(R.layout.dialog_show_message);
        ((TextView)findViewById(R.id.txtMessageDriver)).setText(messageRecebida.text);
        
        LinearLayout llYes = (LinearLayout) findViewById(R.id.msgReceivedYes);
        llYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                populateListMessages();
            }
        });

        LinearLayout llNo = (LinearLayout) findViewById(R.id.msgReceivedNo);
        llNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
    }

    
}
