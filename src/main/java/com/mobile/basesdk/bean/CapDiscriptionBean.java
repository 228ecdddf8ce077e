/*
 * Describes one capability from a CapDiscription XML element, offering the capType value both as a
 * mainType/subType pair and as plain text.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

@XStreamAlias("CapDiscription")
@XStreamConverter(CapDiscriptionBean.CapDiscriptionConverter.class)
public class CapDiscriptionBean{
    /**
     * Both fields carry the capType alias; CapDiscriptionConverter reads a capType element with
     * children into capType and one holding only text into strCapType, and each has its own getter
     * and setter.
     */
    @XStreamAlias("capType")
    private CapType capType;
    @XStreamAlias("capType")
    private String strCapType;

    public CapType getCapType() {
        return this.capType;
    }

    public String getStrCapType() {
        return strCapType;
    }

    public void setCapType(CapType capType) {
        this.capType = capType;
    }

    public void setStrCapType(String strCapType) {
        this.strCapType = strCapType;
    }

    /**
     * Static, so it can be built without an enclosing CapDiscriptionBean.
     */
    public static class CapType{
        @XStreamAlias("mainType")
        private String mainType;
        @XStreamAlias("subType")
        private String subType;

        public String getMainType()
        {
            return this.mainType;
        }

        public String getSubType()
        {
            return this.subType;
        }

        public void setMainType(String mainType)
        {
            this.mainType = mainType;
        }

        public void setSubType(String subType)
        {
            this.subType = subType;
        }
    }

    public static class CapDiscriptionConverter implements Converter {
        @Override
        public boolean canConvert(Class type) {
            return type == CapDiscriptionBean.class;
        }

        @Override
        public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
            CapDiscriptionBean bean = (CapDiscriptionBean) source;
            if (bean.capType != null) {
                writer.startNode("capType");
                context.convertAnother(bean.capType);
                writer.endNode();
            }
            if (bean.strCapType != null) {
                writer.startNode("capType");
                writer.setValue(bean.strCapType);
                writer.endNode();
            }
        }

        @Override
        public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
            CapDiscriptionBean bean = new CapDiscriptionBean();
            while (reader.hasMoreChildren()) {
                reader.moveDown();
                if ("capType".equals(reader.getNodeName())) {
                    if (reader.hasMoreChildren()) {
                        bean.capType = (CapType) context.convertAnother(bean, CapType.class);
                    } else {
                        bean.strCapType = reader.getValue();
                    }
                }
                reader.moveUp();
            }
            return bean;
        }
    }
}
