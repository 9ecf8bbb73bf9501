/*
 * Two wallet modes a configuration can name: seamless or fund transfer.
 */
package com.bralevo.live.config.enums;

public enum WalletConfiguration {
    SEAMLESS, FUND_TRANSFER
}
