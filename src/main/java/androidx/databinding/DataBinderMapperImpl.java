/*
 * Combines the binding mappers of two packages, so data binding finds a layout's binding class in
 * either one.
 */
package androidx.databinding;

/** The class DataBindingUtil instantiates, as the data-binding compiler generates it: the app's mappers merged. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new cn.zandroidvck.vckctsjoy.DataBinderMapperImpl());
        addMapper(new com.mc.cpyr.guide.DataBinderMapperImpl());
    }
}
