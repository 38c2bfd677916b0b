// Stand-in for data binding's DataBinderMapper (the version ylmc/DataBinderMapperImpl was made with is not served): only the member that file uses.
package android.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
