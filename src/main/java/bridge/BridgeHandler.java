package bridge;

import java.util.List;

/** The object a page's jsbridge:// calls are sent to, by object name. */
public interface BridgeHandler {
    void call(String methodName, List<String> args, BridgeListener listener);
}
