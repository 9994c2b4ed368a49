/*
 * A single shared instance holds the parsed leaderboard as four parallel arrays, one entry per
 * row. stringHandler replaces all four arrays together, so their lengths match after a parse, and
 * before any parse they are empty.
 */
package cn.zenvivik.frame.event.rank;

public class RankData {
    private static RankData ins;
    public String[] rankNikeName= new String[0];
    public int[] rankScore=new int[0];
    public int[] rankNum=new int[0];
    public boolean[] isSelf=new boolean[0];
    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static RankData getIns(){
        if (ins == null) {
            ins = new RankData();
        }
        return ins;
    }
//昵称1,积分值,排名1,1（是否是自己）:昵称2,积分值,排名2,0:昵称3,积分值,排名3,0

    public void stringHandler(String text,boolean isCur){
        // Trace: "a,10,1,1:b,8,2,0" gives two rows, and row 0 is a with score 10, rank 1 and
        // isSelf true. A row with fewer than four fields, or a non-numeric score or rank, throws
        // partway through and leaves the new arrays partly filled.
        String[] rankInfo=text.split(":");
        int rankLenght= rankInfo.length;
        System.out.println("lenght:"+rankLenght);
        rankNikeName=new String[rankLenght];
        rankScore=new int[rankLenght] ;
        rankNum=new int[rankLenght];
        isSelf=new boolean[rankLenght];
        for(int i=0;i<rankInfo.length;i++){
            String[] rankItem= rankInfo[i].split(",");
            rankNikeName[i]=rankItem[0];
            rankScore[i]=Integer.parseInt(rankItem[1]);
            rankNum[i]=Integer.parseInt(rankItem[2]);
            // Only the exact field "1" marks the player's own row; any other text, such as " 1",
            // is stored as false.
            if("1".equals(rankItem[3])){
                isSelf[i]=true;
            }else{
                isSelf[i]=false;
            }
        }
    }
}
