/*
 * Fills in missing ids on a state map and renames two screensaver keys under :info. The :src and
 * :tg sub-maps each get :id copied from their own :key when :id is nil or false, then update-in
 * applies clojure.set/rename-keys to :info. The Vars are dereferenced on every call, and each step
 * feeds its result map to the next.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public final class UpdateParams extends AFunction {
   public final static Var NIL_P = RT.var("clojure.core","nil?");
   public final static Var GET_IN = RT.var("clojure.core","get-in");
   public final static Keyword KW_SRC = RT.keyword(null, "src");
   public final static AFn PATH_SRC = (AFn) RT.vector(KW_SRC);
   public final static Keyword KW_ID = RT.keyword(null, "id");
   public final static AFn PATH_SRC_ID = (AFn) RT.vector(KW_SRC, KW_ID);
   public final static Var ASSOC_IN = RT.var("clojure.core","assoc-in");
   public final static Keyword KW_KEY = RT.keyword(null, "key");
   public final static AFn PATH_SRC_KEY = (AFn) RT.vector(KW_SRC, KW_KEY);
   public final static Keyword KW_TG = RT.keyword(null, "tg");
   public final static AFn PATH_TG_ID = (AFn) RT.vector(KW_TG, KW_ID);
   public final static AFn PATH_TG_KEY = (AFn) RT.vector(KW_TG, KW_KEY);
   public final static Var UPDATE_IN = RT.var("clojure.core","update-in");
   public final static Keyword KW_INFO = RT.keyword(null, "info");
   public final static AFn PATH_INFO = (AFn) RT.vector(KW_INFO);
   public final static Var RENAME_KEYS = RT.var("clojure.set","rename-keys");
   public final static Keyword KW_SCREENSAVER_TIME = RT.keyword(null, "screensaverTime");
   public final static Keyword KW_SC_TIME = RT.keyword(null, "scTime");
   public final static Keyword KW_SCREENSAVER_IMAGE = RT.keyword(null, "screensaverImage");
   public final static Keyword KW_SC_IMG = RT.keyword(null, "scImg");
   public final static AFn SCREENSAVER_RENAME_MAP = (AFn) RT.map(KW_SCREENSAVER_TIME, KW_SC_TIME, KW_SCREENSAVER_IMAGE, KW_SC_IMG);

   @Override
   public Object invoke(Object db) {
       Object srcIdOrMissing;
       // Boolean.TRUE stands in for an id when :src is absent, so the following test is false and
       // assoc-in does not create a :src map.
       if(Util.identical(((IFn)GET_IN.getRawRoot()).invoke(db,PATH_SRC),null)){
           srcIdOrMissing = Boolean.TRUE;
       } else {
           srcIdOrMissing = ((IFn)GET_IN.getRawRoot()).invoke(db,PATH_SRC_ID);
       }
       // a present :src without :id takes its :key as :id
       if(srcIdOrMissing == null || srcIdOrMissing == Boolean.FALSE){
           db = ((IFn)ASSOC_IN.getRawRoot()).invoke(db,PATH_SRC_ID,((IFn)GET_IN.getRawRoot()).invoke(db,PATH_SRC_KEY));
       }
       Object tgId = ((IFn)GET_IN.getRawRoot()).invoke(db,PATH_TG_ID);
       Object dbWithIds;
       // Unlike :src, :tg is not checked for presence: with no :tg, assoc-in adds {:tg {:id nil}},
       // since get-in of the missing key yields nil.
       if(tgId != null && tgId != Boolean.FALSE){
           dbWithIds = db;
       } else {
           dbWithIds = ((IFn)ASSOC_IN.getRawRoot()).invoke(db,PATH_TG_ID,((IFn)GET_IN.getRawRoot()).invoke(db,PATH_TG_KEY));
       }
       // Example: {:info {:screensaverTime 30 :screensaverImage "a"}} becomes {:info {:scTime 30
       // :scImg "a"}}, and other :info keys stay as they are.
       return ((IFn)UPDATE_IN.getRawRoot()).invoke(dbWithIds,PATH_INFO,RENAME_KEYS.getRawRoot(),SCREENSAVER_RENAME_MAP);
   }

}
