package com.bralevo.live.hilo;

/** The Hi-Lo screen on a tablet: the same screen as on a phone. */
public class HiloTabletActivity extends HiloPhoneActivity {
}
