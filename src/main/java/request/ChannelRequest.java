package request;

import java.io.Serializable;

/**
 * 频道加载请求 (频道管理框的 doLoad 收到它; 目前不带任何参数).
 */
public class ChannelRequest implements Serializable {
}
