// Stand-in for data binding's base adapters mapper: maps nothing.
package androidx.databinding.library.baseAdapters;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
}
