/*
 * Drives a test screen for four lighting channels, each with a checkbox, a panel and a
 * LightingTestLayout bound to one LightingInfo object. Edits in a channel view either replace that
 * channel's LightingInfo or send a single-channel scene command straight away through
 * BathCommands2. The close button packs every checked channel into one mode command. The state
 * button asks the device for its mode settings. The reply comes back on the EventBus, is unpacked
 * into the LightingInfo objects and checkboxes, and is then pushed into the views. Each channel
 * has one bit in both directions: channel3 is 0x01, channel1 0x02, channel2 0x04 and channel4
 * 0x10.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.LightingInfo;
import com.elvenia.axentbathbleconnect.data.MessageEvent;
import com.elvenia.axentbathbleconnect.view.LightingTestLayout;

import app.util.BathCommands2;

import app.ui.ActivityHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LightingTestActivity extends BaseActivity {
    public MyApplication app;
    public CheckBox channel4Check, channel1Check, channel2Check, channel3Check;
    public LinearLayout channel4Panel, channel1Panel, channel2Panel, channel3Panel;
    public LightingTestLayout channel4View, channel1View, channel2View, channel3View;
    /**
     * Set only by the state button and cleared by the first matching reply. Replies nobody asked
     * for are ignored, and each request updates the screen at most once.
     */
    public boolean waitingForState = false;

    /**
     * These four objects are the working state. They start from initDefaultInfo, are replaced by
     * whatever a channel view reports, are overwritten field by field by a state reply, and are
     * read by sendLightingCommand.
     */
    public LightingInfo channel4Info;
    public LightingInfo channel1Info;
    public LightingInfo channel2Info;
    public LightingInfo channel3Info;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (MyApplication) getApplication();
        setContentView(R.layout.activity_lighting_test);
        ActivityHelper.initTitleBar(app, this, getString(R.string.lighting_test_title), false);
        // The defaults must exist before initViews, because initViews ends with refreshViews,
        // which hands these objects to the views.
        initDefaultInfo();
        initViews();
        // Registered after the views are bound, since the subscriber writes to the checkboxes and
        // views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering to this activity, and from holding on to
        // it, once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageEvent mde) {
        // A save confirmation only shows a toast; no state changes.
        if ("LIGHTING_CHANNEL_SAVE".equals(mde.getMessage())) {
            app.showToastMessage(this, "保存成功!");
        } else if ("LIGHTING_STATE_SEARCH".equals(mde.getMessage())) {
            if (!waitingForState) return;
            Log.d("LightingTestActivity", "=>LIGHTING_STATE_SEARCH: ");
            waitingForState = false;

            // The reply is read up to index 23, so it must be at least 24 bytes long.
            byte[] receivedData = mde.getValue();
            // bits 0, 1, 2 and 4 mark which channels are present
            byte stateFlags = receivedData[5];

            // Each test masks one bit and compares it with that bit's own value. For example,
            // flags 0x16 mark channel1, channel2 and channel4 present and channel3 absent. Bit 3
            // (0x08) is not read.
            boolean channel3Status = (stateFlags & 0x01) == 1;
            boolean channel1Status = (stateFlags & 0x02) == 2;
            boolean channel2Status = (stateFlags & 0x04) == 4;
            boolean channel4Status = (stateFlags & 0x10) == 16;
            // setChecked fires checkListener when the state changes, so each channel's panel
            // visibility follows the reported flags.
            channel3Check.setChecked(channel3Status);
            channel1Check.setChecked(channel1Status);
            channel2Check.setChecked(channel2Status);
            channel4Check.setChecked(channel4Status);

            // device types, two bits per channel
            byte channelTypes = receivedData[6];
            byte channel4Types = receivedData[7];
            // Each type is a two-bit field. With byte 6 = 0x39, channel3 gets 1, channel1 gets
            // 0x08 >> 2 = 2 and channel2 gets 0x30 >> 4 = 3. Masking before shifting keeps the
            // byte's sign out of the result.
            byte channel3Type = (byte) (channelTypes & 0x03);
            byte channel1Type = (byte) ((channelTypes & 0x0C) >> 2);
            byte channel2Type = (byte) ((channelTypes & 0x30) >> 4);
            byte channel4Type = (byte) (channel4Types & 0x03);

            // Absent channels keep their previous LightingInfo. For a present channel, its byte
            // from 19 to 23 is read by type: type 1 gives the light channel in the low nibble,
            // type 2 adds the colour channel in the high nibble, type 3 gives the switch channel
            // in the low nibble, and any other type sets no channel field.
            if (channel3Status) {
                channel3Info.setDevType(channel3Type);
                channel3Info.setColorValue(receivedData[8]);
                // Brightness snaps to two levels: a reported value below 60 becomes 60 and
                // anything else 100. Bytes are signed, so raw values above 127 read as negative
                // and also map to 60.
                channel3Info.setLightValue(receivedData[9] < 60 ? 60 : 100);
                // The switch value is this channel's own bit of byte 12, left unshifted. So it is
                // 0 or 1 here, 0 or 2 for channel1, 0 or 4 for channel2 and 0 or 16 for channel4.
                channel3Info.setSwitchValue((receivedData[12] & 1));
                if (channel3Type == 1) {
                    channel3Info.setLightChannel(receivedData[19] & 0x0F);
                } else if (channel3Type == 2) {
                    channel3Info.setLightChannel(receivedData[19] & 0x0F);
                    // For example, byte 0x35 gives light channel 5 and colour channel 3.
                    channel3Info.setColorChannel((receivedData[19] & 0xf0) >> 4);
                } else if (channel3Type == 3) {
                    channel3Info.setSwitchChannel(receivedData[19] & 0x0F);
                }
            }

            if (channel1Status) {
                channel1Info.setDevType(channel1Type);
                channel1Info.setColorValue(receivedData[10]);
                channel1Info.setLightValue(receivedData[11] < 60 ? 60 : 100);
                channel1Info.setSwitchValue((receivedData[12] & 2));
                if (channel1Type == 1) {
                    channel1Info.setLightChannel(receivedData[20] & 0x0F);
                } else if (channel1Type == 2) {
                    channel1Info.setLightChannel(receivedData[20] & 0x0F);
                    channel1Info.setColorChannel((receivedData[20] & 0xf0) >> 4);
                } else if (channel1Type == 3) {
                    channel1Info.setSwitchChannel(receivedData[20] & 0x0F);
                }
            }

            // Channel2 skips byte 12, which holds the shared switch bits, and reads colour and
            // brightness from bytes 13 and 14.
            if (channel2Status) {
                channel2Info.setDevType(channel2Type);
                channel2Info.setColorValue(receivedData[13]);
                channel2Info.setLightValue(receivedData[14] < 60 ? 60 : 100);
                channel2Info.setSwitchValue((receivedData[12] & 4));
                if (channel2Type == 1) {
                    channel2Info.setLightChannel(receivedData[21] & 0x0F);
                } else if (channel2Type == 2) {
                    channel2Info.setLightChannel(receivedData[21] & 0x0F);
                    channel2Info.setColorChannel((receivedData[21] & 0xf0) >> 4);
                } else if (channel2Type == 3) {
                    channel2Info.setSwitchChannel(receivedData[21] & 0x0F);
                }
            }

            // Channel4 reads bytes 17, 18 and 23. Its >= test gives the same two-level result as
            // the other channels.
            if (channel4Status) {
                channel4Info.setDevType(channel4Type);
                channel4Info.setColorValue(receivedData[17]);
                channel4Info.setLightValue(receivedData[18] >= 60 ? 100 : 60);
                channel4Info.setSwitchValue((receivedData[12] & 16));
                if (channel4Type == 1) {
                    channel4Info.setLightChannel(receivedData[23] & 0x0F);
                } else if (channel4Type == 2) {
                    channel4Info.setLightChannel(receivedData[23] & 0x0F);
                    channel4Info.setColorChannel((receivedData[23] & 0xf0) >> 4);
                } else if (channel4Type == 3) {
                    channel4Info.setSwitchChannel(receivedData[23] & 0x0F);
                }
            }

            // The views are refreshed once, after all four objects are updated.
            refreshViews();
        }
    }

    /**
     * Every channel starts as type 1 with identical values. So before any reply or edit, the close
     * button sends type 1 with light channel 1 for each checked channel.
     */
    private void initDefaultInfo() {
        channel1Info = new LightingInfo();
        channel1Info.setDevType(1);
        channel1Info.setLightChannel(1);
        channel1Info.setLightValue(80);
        channel1Info.setColorChannel(1);
        channel1Info.setColorValue(2);
        channel1Info.setSwitchChannel(1);
        channel1Info.setSwitchValue(1);

        channel2Info = new LightingInfo();
        channel2Info.setDevType(1);
        channel2Info.setLightChannel(1);
        channel2Info.setLightValue(80);
        channel2Info.setColorChannel(1);
        channel2Info.setColorValue(2);
        channel2Info.setSwitchChannel(1);
        channel2Info.setSwitchValue(1);

        channel3Info = new LightingInfo();
        channel3Info.setDevType(1);
        channel3Info.setLightChannel(1);
        channel3Info.setLightValue(80);
        channel3Info.setColorChannel(1);
        channel3Info.setColorValue(2);
        channel3Info.setSwitchChannel(1);
        channel3Info.setSwitchValue(1);

        channel4Info = new LightingInfo();
        channel4Info.setDevType(1);
        channel4Info.setLightChannel(1);
        channel4Info.setLightValue(80);
        channel4Info.setColorChannel(1);
        channel4Info.setColorValue(2);
        channel4Info.setSwitchChannel(1);
        channel4Info.setSwitchValue(1);
    }

    /**
     * setData is called only here, so any change to the four fields reaches the views only through
     * this method.
     */
    private void refreshViews() {
        channel4View.setData(channel4Info);
        channel1View.setData(channel1Info);
        channel2View.setData(channel2Info);
        channel3View.setData(channel3Info);
    }

    public final void initViews() {
        // Channel4 starts checked and shown; the other three start unchecked and hidden. The
        // checked state is set before the listener is attached, so each panel's visibility is set
        // explicitly beside it.
        channel4Check = (CheckBox) findViewById(R.id.channel4_check);
        channel4Check.setChecked(true);
        channel4Check.setOnCheckedChangeListener(checkListener);
        channel4Panel = (LinearLayout) findViewById(R.id.channel4_panel);
        channel4Panel.setVisibility(View.VISIBLE);

        channel4View = (LightingTestLayout) findViewById(R.id.channel4_view);
        channel4View.setListener(layoutListener);

        channel1Check = (CheckBox) findViewById(R.id.channel1_check);
        channel1Check.setChecked(false);
        channel1Check.setOnCheckedChangeListener(checkListener);
        channel1Panel = (LinearLayout) findViewById(R.id.channel1_panel);
        channel1Panel.setVisibility(View.GONE);

        channel1View = (LightingTestLayout) findViewById(R.id.channel1_view);
        channel1View.setListener(layoutListener);

        channel2Check = (CheckBox) findViewById(R.id.channel2_check);
        channel2Check.setChecked(false);
        channel2Check.setOnCheckedChangeListener(checkListener);
        channel2Panel = (LinearLayout) findViewById(R.id.channel2_panel);
        channel2Panel.setVisibility(View.GONE);

        channel2View = (LightingTestLayout) findViewById(R.id.channel2_view);
        channel2View.setListener(layoutListener);

        channel3Check = (CheckBox) findViewById(R.id.channel3_check);
        channel3Check.setChecked(false);
        channel3Check.setOnCheckedChangeListener(checkListener);
        channel3Panel = (LinearLayout) findViewById(R.id.channel3_panel);
        channel3Panel.setVisibility(View.GONE);

        channel3View = (LightingTestLayout) findViewById(R.id.channel3_view);
        channel3View.setListener(layoutListener);

        findViewById(R.id.colse_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLightingCommand();
            }
        });

        findViewById(R.id.state_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is raised before the request so that the reply is accepted.
                waitingForState = true;
                BathCommands2.requestModeSettings();
            }
        });
        refreshViews();
    }

    /**
     * Unchecked channels contribute zero to every byte. For example, with only channel1 checked as
     * type 2, colour channel 3 and light channel 5: status is 0x02, types are 0x08 and channel1's
     * byte is 0x35.
     */
    public final void sendLightingCommand() {
        // enabled channel flags and the device types packed two bits per channel
        byte channelStatus = 0;
        byte channelTypes = 0;
        byte channel4Type = 0, channel4Color = 0;
        byte channel1Light = 0;
        byte channel2Left = 0;
        byte channel3Light = 0;

        if (channel4Check.isChecked()) {
            // Plain assignment relies on this block running first, while channelStatus is still 0.
            channelStatus = (byte) 0x10;
            // Channel4's type travels in its own byte rather than inside channelTypes.
            channel4Type = (byte) channel4Info.getDevType();
            if (channel4Info.getDevType() == 1) {
                channel4Color = (byte) channel4Info.getLightChannel();
            } else if (channel4Info.getDevType() == 2) {
                // Type 2 packs the colour channel into the high nibble and the light channel into
                // the low one. The state reply is unpacked the same way.
                channel4Color = (byte) ((channel4Info.getColorChannel() << 4) + channel4Info.getLightChannel());
            } else if (channel4Info.getDevType() == 3) {
                channel4Color = (byte) channel4Info.getSwitchChannel();
            }
        }

        if (channel1Check.isChecked()) {
            channelStatus = (byte) (channelStatus + 0x02);
            // Channel1's type goes into bits 2-3. Plain assignment relies on channelTypes still
            // being 0, since the channel4 block never touches it.
            channelTypes = (byte) (channel1Info.getDevType() << 2);
            if (channel1Info.getDevType() == 1) {
                channel1Light = (byte) channel1Info.getLightChannel();
            } else if (channel1Info.getDevType() == 2) {
                channel1Light = (byte) ((channel1Info.getColorChannel() << 4) + channel1Info.getLightChannel());
            } else if (channel1Info.getDevType() == 3) {
                channel1Light = (byte) channel1Info.getSwitchChannel();
            }
        }

        if (channel2Check.isChecked()) {
            channelStatus = (byte) (channelStatus + 0x04);
            // With channel1 type 2, channel2 type 1 and channel3 type 3, the sum is 8 + 16 + 3 =
            // 0x1B. The fields do not overlap as long as each type fits in two bits.
            channelTypes += (byte) (channel2Info.getDevType() << 4);
            if (channel2Info.getDevType() == 1) {
                channel2Left = (byte) channel2Info.getLightChannel();
            } else if (channel2Info.getDevType() == 2) {
                channel2Left = (byte) ((channel2Info.getColorChannel() << 4) + channel2Info.getLightChannel());
            } else if (channel2Info.getDevType() == 3) {
                channel2Left = (byte) channel2Info.getSwitchChannel();
            }
        }

        if (channel3Check.isChecked()) {
            channelStatus = (byte) (channelStatus + 0x01);
            channelTypes += (byte) channel3Info.getDevType();
            if (channel3Info.getDevType() == 1) {
                channel3Light = (byte) channel3Info.getLightChannel();
            } else if (channel3Info.getDevType() == 2) {
                channel3Light = (byte) ((channel3Info.getColorChannel() << 4) + channel3Info.getLightChannel());
            } else if (channel3Info.getDevType() == 3) {
                channel3Light = (byte) channel3Info.getSwitchChannel();
            }
        }

        // The per-channel bytes go in the order channel3, channel1, channel2, a zero, then
        // channel4. This is the same order the state reply holds them at indexes 19, 20, 21 and
        // 23.
        BathCommands2.setModeParams(channelStatus, channelTypes, channel4Type, channel3Light, channel1Light, channel2Left, (byte) 0, channel4Color);
    }

    /**
     * Both callbacks pick the channel by the id of the reporting view; an unknown id is ignored.
     */
    public LightingTestLayout.OnLightingChangeListener layoutListener = new LightingTestLayout.OnLightingChangeListener() {
        @Override
        public void onLightingChanged(View layout, LightingInfo lightingInfo) {
            if (layout.getId() == R.id.channel1_view) {
                // The stored reference is replaced with the object the view passed, and the views
                // are not re-set here.
                channel1Info = lightingInfo;
            } else if (layout.getId() == R.id.channel2_view) {
                channel2Info = lightingInfo;
            } else if (layout.getId() == R.id.channel3_view) {
                channel3Info = lightingInfo;
            } else if (layout.getId() == R.id.channel4_view) {
                channel4Info = lightingInfo;
            }
        }

        @Override
        public void onValueChanged(View layout, byte colorValue, byte lightingValue, byte switchValue, byte temprValue) {
            // Live edits send a scene command at once, addressed by the channel's bit (2, 4, 1,
            // 16, as in the state flags). The stored LightingInfo is left unchanged.
            if (layout.getId() == R.id.channel1_view) {
                BathCommands2.setSceneData((byte) 2,
                        colorValue, lightingValue, switchValue,
                        (byte) temprValue);
            } else if (layout.getId() == R.id.channel2_view) {
                BathCommands2.setSceneData((byte) 4,
                        colorValue, lightingValue, switchValue,
                        (byte) temprValue);
            } else if (layout.getId() == R.id.channel3_view) {
                BathCommands2.setSceneData((byte) 1,
                        colorValue, lightingValue, switchValue,
                        (byte) temprValue);
            } else if (layout.getId() == R.id.channel4_view) {
                BathCommands2.setSceneData((byte) 16,
                        colorValue, lightingValue, switchValue,
                        (byte) temprValue);
            }
        }
    };

    /**
     * A checked channel shows its panel; an unchecked one sets it to GONE, so it takes no space.
     * This runs for user taps and for setChecked calls made while applying a state reply.
     */
    public CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean checkedId) {
            if (buttonView.getId() == R.id.channel1_check) {
                if (checkedId) {
                    channel1Panel.setVisibility(View.VISIBLE);
                } else {
                    channel1Panel.setVisibility(View.GONE);
                }
            } else if (buttonView.getId() == R.id.channel2_check) {
                if (checkedId) {
                    channel2Panel.setVisibility(View.VISIBLE);
                } else {
                    channel2Panel.setVisibility(View.GONE);
                }
            } else if (buttonView.getId() == R.id.channel3_check) {
                if (checkedId) {
                    channel3Panel.setVisibility(View.VISIBLE);
                } else {
                    channel3Panel.setVisibility(View.GONE);
                }
            } else if (buttonView.getId() == R.id.channel4_check) {
                if (checkedId) {
                    channel4Panel.setVisibility(View.VISIBLE);
                } else {
                    channel4Panel.setVisibility(View.GONE);
                }
            }
        }
    };

}
