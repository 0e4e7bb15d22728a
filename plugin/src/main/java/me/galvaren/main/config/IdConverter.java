package me.galvaren.main.config;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class IdConverter {



    private FileAPI fileAPI = new FileAPI();

    /**
     * SHARED BY ALL CALLS; EVERY CALL OVERWRITES THEM.
     */
    static ItemStack item;


    static int id;
    static int data;

    /**
     * A NULL OR NON-NUMERIC STRING THROWS NUMBERFORMATEXCEPTION.
     */
    public static ItemStack getConfigId(String idString){
        // AN ID WITH A DATA VALUE IS WRITTEN AS "ID:DATA"
        if(idString != null && idString.contains(":")){

            // "35:3" GIVES 35 AND 3; ANY THIRD PART IS IGNORED.
            String[] idList = idString.split(":");

            id = Integer.parseInt(idList[0]);
            // THE DATA IS CAST TO SHORT LATER, SO 40000 BECOMES -25536.
            data = Integer.parseInt(idList[1]);

        }else{

            // WITHOUT ":" THE DATA VALUE IS 0

            id = Integer.valueOf(idString);
            data = 0;
        }

        // THE ITEM STACK GETS THE ID AND THE DATA VALUE
        // DATA VALUE 42:3 (ID = 42, DATA = 3)

        item = new ItemStack(Material.getMaterial(id),1, (short) data);

        return item;
    }
}
