// Stand-in for the WeChat open SDK's ConstantsAPI (com.tencent.mm.opensdk.constants): command types.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
  int COMMAND_SENDAUTH = 1;
}
